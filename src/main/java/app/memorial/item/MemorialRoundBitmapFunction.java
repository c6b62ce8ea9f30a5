/*
 * Kotlin function-reference object that rounds a bitmap for a MemorialPinnedViewHolder. invoke
 * takes the bitmap, reads the bound holder's context and size, and returns
 * UiUtils.createRoundedBitmap's result. The name, owner and signature overrides describe the
 * reference as roundFunc taking and returning a Bitmap.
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

public final class MemorialRoundBitmapFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object o) {
        Bitmap p1 = (Bitmap) o;
        // A null bitmap ends in an exception from the Kotlin parameter check, so nothing is drawn.
        if (p1 == null) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            throw null;
        }
        MemorialPinnedViewHolder receiver = (MemorialPinnedViewHolder) this.receiver;
        if (receiver == null) {
            throw null;
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        View itemView = receiver.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context context = itemView.getContext();
        // The same size goes in for width and height, so a holder built with size 120 gets a 120
        // by 120 result; the 10.0F argument is fixed for every call.
        int size = receiver.size;
        return UiUtils.createRoundedBitmap(context, p1, size, size, 10.0F);
    }

    public MemorialRoundBitmapFunction(MemorialPinnedViewHolder receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "roundFunc";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemorialPinnedViewHolder.class);
    }

    @Override
    public final String getSignature() {
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }
}
