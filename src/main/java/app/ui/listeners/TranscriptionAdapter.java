/*
 * Supplies exactly two pages to a RecyclerView on the transcription screen. Position 0 is an
 * add-person form and position 1 is a list of pending people. Each page is built in
 * onCreateViewHolder, which inflates its layout and stores its widgets in fields of the owning
 * TranscriptionFragment. It also wires the date pickers and municipality fields and attaches the
 * fragment's memorial adapter to the pending list. Binding does nothing, so what each page shows
 * comes only from that creation step and from the fragment's own state.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.fragment.TranscriptionFragment;
import com.mirodex.melvolin.view.ClearableEditText;
import com.mirodex.melvolin.view.MunicipalitySpinnersView;
import com.mirodex.melvolin.view.datepicker.DateModel;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TranscriptionFragment fragment;

    public TranscriptionAdapter(TranscriptionFragment transcriptionFragment) {
        this.fragment = transcriptionFragment;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        } else if (i == 0) {
            Context context = this.fragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Inflating with a null parent drops the layout params of the XML root, so the
            // match-parent params set next decide the page size.
            View inflate = LayoutInflater.from(context).inflate(R.layout.transcription_add_person, (ViewGroup) null);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "layout");
            View view2 = inflate;
            // -1 is MATCH_PARENT in both directions, so the page fills the RecyclerView's area.
            view2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            TranscriptionFragment transcriptionFragment = this.fragment;
            View findViewById = view2.findViewById(R.id.add_memorial_first_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "layout.findViewById(R.id.add_memorial_first_name)");
            // Storing the form widgets on the fragment makes them reachable from the fragment's
            // own code. Creating this page again would replace these references with the new
            // views.
            transcriptionFragment.firstName = (ClearableEditText) findViewById;
            TranscriptionFragment transcriptionFragment2 = this.fragment;
            View findViewById2 = view2.findViewById(R.id.add_memorial_middle_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "layout.findViewById(R.id.add_memorial_middle_name)");
            transcriptionFragment2.middleName = (ClearableEditText) findViewById2;
            TranscriptionFragment transcriptionFragment3 = this.fragment;
            View findViewById3 = view2.findViewById(R.id.add_memorial_last_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "layout.findViewById(R.id.add_memorial_last_name)");
            transcriptionFragment3.lastName = (ClearableEditText) findViewById3;
            TranscriptionFragment transcriptionFragment4 = this.fragment;
            View findViewById4 = view2.findViewById(R.id.add_memorial_birth_date);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "layout.findViewById(R.id.add_memorial_birth_date)");
            transcriptionFragment4.birthDate = (TextView) findViewById4;
            TextView birthDate = this.fragment.birthDate;
            if (birthDate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("birthDate");
                throw null;
            }
            // Tapping the birth date opens the fragment's edit-date dialog on its birthDateModel
            // with the birth title. It passes 1, while the death date passes 2.
            birthDate.setOnClickListener(new View.OnClickListener() {
                public final void showBirthDateDialog() {
                    TranscriptionFragment fragment = TranscriptionAdapter.this.fragment;
                    DateModel birthDateModel = fragment.birthDateModel;
                    String string = fragment.getResources().getString(R.string.edit_date_birth_title);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…ng.edit_date_birth_title)");
                    TranscriptionFragment.showEditDateDialog(fragment, birthDateModel, string, 1);
                }

                @Override
                public void onClick(View view) {
                    // This runs the embrace SDK's pre-click hook before the dialog opens.
                    ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
                    showBirthDateDialog();
                }
            });
            TranscriptionFragment transcriptionFragment6 = this.fragment;
            View findViewById5 = view2.findViewById(R.id.transcribe_birth_municipality_fields);
            Intrinsics.checkExpressionValueIsNotNull(findViewById5, "layout.findViewById(R.id…irth_municipality_fields)");
            transcriptionFragment6.birthLocation = (MunicipalitySpinnersView) findViewById5;
            TranscriptionFragment transcriptionFragment7 = this.fragment;
            MunicipalitySpinnersView birthLocation = transcriptionFragment7.birthLocation;
            if (birthLocation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("birthLocation");
                throw null;
            }
            // The birth municipality fields are initialized with the fragment's support service
            // right after being stored, before the holder is returned.
            birthLocation.initialize(transcriptionFragment7.getSupportService());
            TranscriptionFragment transcriptionFragment8 = this.fragment;
            View findViewById6 = view2.findViewById(R.id.add_memorial_death_date);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "layout.findViewById(R.id.add_memorial_death_date)");
            transcriptionFragment8.deathDate = (TextView) findViewById6;
            TextView deathDate = this.fragment.deathDate;
            if (deathDate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deathDate");
                throw null;
            }
            // This mirrors the birth date wiring, using deathDateModel, the death title and 2.
            deathDate.setOnClickListener(new View.OnClickListener() {
                public final void showDeathDateDialog() {
                    TranscriptionFragment fragment = TranscriptionAdapter.this.fragment;
                    DateModel deathDateModel = fragment.deathDateModel;
                    String string = fragment.getResources().getString(R.string.edit_date_death_title);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…ng.edit_date_death_title)");
                    TranscriptionFragment.showEditDateDialog(fragment, deathDateModel, string, 2);
                }

                @Override
                public void onClick(View view) {
                    ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
                    showDeathDateDialog();
                }
            });
            TranscriptionFragment transcriptionFragment9 = this.fragment;
            View findViewById7 = view2.findViewById(R.id.transcribe_death_municipality_fields);
            Intrinsics.checkExpressionValueIsNotNull(findViewById7, "layout.findViewById(R.id…eath_municipality_fields)");
            transcriptionFragment9.deathLocation = (MunicipalitySpinnersView) findViewById7;
            TranscriptionFragment transcriptionFragment12 = this.fragment;
            MunicipalitySpinnersView deathLocation = transcriptionFragment12.deathLocation;
            if (deathLocation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deathLocation");
                throw null;
            }
            // The death municipality fields get the same support service as the birth ones.
            deathLocation.initialize(transcriptionFragment12.getSupportService());
            TranscriptionFragment transcriptionFragment10 = this.fragment;
            View findViewById8 = view2.findViewById(R.id.add_memorial_inscription);
            Intrinsics.checkExpressionValueIsNotNull(findViewById8, "layout.findViewById(R.id.add_memorial_inscription)");
            transcriptionFragment10.inscriptionEditText = (EditText) findViewById8;
            view = view2;
        } else {
            // The pending-people page.
            Context context2 = this.fragment.getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            View inflate2 = LayoutInflater.from(context2).inflate(R.layout.transcription_people_list, (ViewGroup) null);
            Intrinsics.checkExpressionValueIsNotNull(inflate2, "layout");
            View view3 = inflate2;
            view3.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            TranscriptionFragment transcriptionFragment11 = this.fragment;
            View findViewById9 = view3.findViewById(R.id.rvPending);
            Intrinsics.checkExpressionValueIsNotNull(findViewById9, "layout.findViewById(R.id.rvPending)");
            transcriptionFragment11.pendingRecyclerView = (RecyclerView) findViewById9;
            // The pending list gets the fragment's memorial adapter, a vertical divider (1 is
            // VERTICAL) and a linear layout manager. Without a layout manager, a RecyclerView lays
            // out no items.
            TranscriptionFragment.getPendingRecyclerView(this.fragment).setAdapter(TranscriptionFragment.getMemorialAdapter(this.fragment));
            TranscriptionFragment.getPendingRecyclerView(this.fragment).addItemDecoration(new DividerItemDecoration(this.fragment.requireActivity(), 1));
            TranscriptionFragment.getPendingRecyclerView(this.fragment).setLayoutManager(new LinearLayoutManager(this.fragment.getActivity()));
            view = view3;
        }
        // Both pages are wrapped in the same MemorialViewHolder type.
        return new TranscriptionFragment.MemorialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        }
    }
}
