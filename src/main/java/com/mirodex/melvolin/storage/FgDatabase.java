package com.mirodex.melvolin.storage;

import o.u.i;

/**
 * Abstract so callers depend on this type while FgDatabase_Impl supplies table setup.
 */
public abstract class FgDatabase extends i {}
