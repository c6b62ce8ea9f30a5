/*
 * Groups nullable name parts and birth and death years, each year paired with its own filter
 * string, for an advanced search.
 */
package com.mirodex.melvolin.model

data class AdvancedSearchCriteria(
  val lastName: String?,
  val firstName: String?,
  val middleName: String?,
  val birthYear: String?,
  val birthYearFilter: String?,
  val deathYear: String?,
  val deathYearFilter: String?
)
