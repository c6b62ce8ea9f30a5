/*
 * Kotlin function-reference object for UploadViewHolder.roundFunc. invoke casts its argument to
 * Bitmap, throws on null, and otherwise returns the bound holder's rounded bitmap. The metadata
 * overrides give the name roundFunc, the owner UploadViewHolder and a Bitmap-to-Bitmap JVM
 * signature, the same behaviour as RoundBitmapFunction.
 */
package app.memorial.item;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UploadRoundBitmapFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object o) {
        Bitmap p1 = (Bitmap) o;
        if (p1 == null) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            throw null;
        }
        return ((UploadViewHolder) receiver).roundFunc(p1);
    }

    public UploadRoundBitmapFunction(UploadViewHolder receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "roundFunc";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UploadViewHolder.class);
    }

    @Override
    public final String getSignature() {
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }
}
