/*
 * A one-argument Kotlin function reference to FriendAdapter's roundFunc. Calling invoke passes the
 * bitmap and the adapter's cornerRadius to UiUtils.roundBitmap.
 */
package app.cemetery.ui;

import android.graphics.Bitmap;

import app.support.UiUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RoundBitmapFunction extends FunctionReference implements Function1 {
    public RoundBitmapFunction(FriendAdapter adapter) {
        // The arity is 1, and the adapter becomes the bound receiver that invoke reads.
        super(1, adapter);
    }

    public final String getName() {
        return "roundFunc";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FriendAdapter.class);
    }

    public final String getSignature() {
        // This is a JVM descriptor for a method that takes a Bitmap and returns a Bitmap.
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }

    public Object invoke(Object bitmap) {
        // cornerRadius is read on each call, so a changed radius applies to the next bitmap.
        FriendAdapter adapter = (FriendAdapter) this.receiver;
        return UiUtils.roundBitmap((Bitmap) bitmap, adapter.cornerRadius);
    }
}
