/*
 * Immutable pair of counts, open photo requests and cemeteries, with value equality. Two instances
 * are equal exactly when both counts match. hashCode combines them as openPhotoRequests * 31 +
 * cemeteryCount, so (2, 5) hashes to 67.
 */
package app.melvolin.viewmodel;

import app.ui.ViewUtils;

public final class CemeteriesNearby {
   public final int openPhotoRequests;
   public final int cemeteryCount;

   public CemeteriesNearby(int openPhotoRequests, int cemeteryCount) {
      this.openPhotoRequests = openPhotoRequests;
      this.cemeteryCount = cemeteryCount;
   }

   @Override
   public String toString() {
      return ViewUtils.appendIntAndString(ViewUtils.newStringBuilder("CemeteriesNearby(openPhotoRequests=").append(this.openPhotoRequests).append(", cemeteryCount="), this.cemeteryCount, ")");
   }

   @Override
   public int hashCode() {
      return this.openPhotoRequests * 31 + this.cemeteryCount;
   }

   @Override
   public boolean equals(Object other) {
      // The identity check is a shortcut. Any object that is not a CemeteriesNearby, including
      // null, is unequal.
      if (this != other) {
         if (other instanceof CemeteriesNearby) {
            CemeteriesNearby nearby = (CemeteriesNearby)other;
            if (this.openPhotoRequests == nearby.openPhotoRequests && this.cemeteryCount == nearby.cemeteryCount) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
