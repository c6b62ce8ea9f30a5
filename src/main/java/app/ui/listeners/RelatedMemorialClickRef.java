/*
 * A one-argument function reference bound to a MemorialDetailsFragment. Invoking it with a
 * Relationship returns the click listener that the fragment builds for that relationship. The
 * getName, getOwner and getSignature overrides describe the referenced member to Kotlin's
 * callable-reference machinery.
 */
package app.ui.listeners;

import android.view.View;

import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.model.Relationship;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RelatedMemorialClickRef extends FunctionReference implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final View.OnClickListener invoke(Object p1) {
        if (p1 != null) {
            return MemorialDetailsFragment.relationshipClickListener((MemorialDetailsFragment) this.receiver, (Relationship) p1);
        }
        Intrinsics.checkNotNullParameter(p1, "p1");
        throw null;
    }

    public RelatedMemorialClickRef(MemorialDetailsFragment memorialDetailsFragment) {
        // Arity 1, with the fragment as the bound receiver that invoke reads back.
        super(1, memorialDetailsFragment);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "getRelatedMemorialClickListener";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemorialDetailsFragment.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // A JVM descriptor for a function that takes a Relationship and returns a
        // View.OnClickListener.
        return "getRelatedMemorialClickListener(Lcom/mirodex/melvolin/model/Relationship;)Landroid/view/View$OnClickListener;";
    }
}
