/*
 * Kotlin function-reference object whose invoke rounds a Bitmap for the TranscriptionViewHolder
 * given at construction. getName, getOwner and getSignature describe that target to Kotlin
 * reflection.
 */
package app.memorial.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.support.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to TranscriptionViewHolder.roundFunc
public final class RoundBitmapFunction2 extends FunctionReference implements Function1 {
    /**
     * Arity is 1, and the holder becomes the bound receiver that invoke reads back.
     */
    public RoundBitmapFunction2(TranscriptionViewHolder transcriptionViewHolder) {
        super(1, transcriptionViewHolder);
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap2 = (Bitmap) o;
        if (bitmap2 != null) {
            TranscriptionViewHolder transcriptionViewHolder = (TranscriptionViewHolder) this.receiver;
            if (transcriptionViewHolder != null) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                View view = transcriptionViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                Context context = view.getContext();
                int size = transcriptionViewHolder.imageSize;
                // Width and height are both the holder's imageSize, and the corner value is fixed
                // at 10. For example, imageSize 96 requests a 96 by 96 bitmap using the item
                // view's context.
                return UiUtils.createRoundedBitmap(context, bitmap2, size, size, 10.0f);
            }
            throw null;
        }
        // A null bitmap makes checkNotNullParameter throw an exception naming p1.
        Intrinsics.checkNotNullParameter(bitmap2, "p1");
        throw null;
    }

    @Override
    public final String getName() {
        return "roundFunc";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TranscriptionViewHolder.class);
    }

    /**
     * Must stay in step with the name from getName() and the Bitmap-to-Bitmap shape of invoke.
     */
    @Override
    public final String getSignature() {
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }
}
