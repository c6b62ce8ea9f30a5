package app.cemetery.ui;

import android.graphics.Bitmap;

import app.support.UiUtils;

import t.p.b.Function1;
import t.p.c.FunctionReference;
import t.p.c.Reflection;
import t.r.KDeclarationContainer;

/**
 * Reference of arity one to FriendAdapter.roundFunc, bound to the adapter given to the
 * constructor.
 */
public final class RoundBitmapFunction extends FunctionReference implements Function1<Bitmap, Bitmap> {
    public RoundBitmapFunction(FriendAdapter adapter) {
        super(1, adapter);
    }

    public final String getName() {
        return "roundFunc";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FriendAdapter.class);
    }

    /**
     * This must match the roundFunc signature declared on FriendAdapter.
     */
    public final String getSignature() {
        return "roundFunc(Landroid/graphics/Bitmap;)Landroid/graphics/Bitmap;";
    }

    public Bitmap invoke(Bitmap bitmap) {
        FriendAdapter adapter = (FriendAdapter) this.receiver;
        // cornerRadius is read at call time, so a later change on the adapter applies to later
        // bitmaps.
        return UiUtils.roundBitmap(bitmap, adapter.cornerRadius);
    }
}
