/*
 * Hosts a two-tab pager of upload queues, binding a ViewPager2 and its adapter to a TabLayout
 * through TabLayoutMediator.
 */
package com.mirodex.melvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.mirodex.melvolin.R;
import com.google.android.material.tabs.TabLayout;

import app.cemetery.ui.MainPagerAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;

public final class UploadsPagerFragment
  extends BaseFragment
{

  @Override
  public void clearViewState() {}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }

    // Inflated with no parent, so layout parameters in the layout's root are not resolved against
    // a container.
    View inflate = inflater.inflate(R.layout.fragment_uploads_pager, null);
    // Injection happens here, in view creation, rather than in onAttach as in the other fragments.
    AndroidSupportInjection.inject(this);
    ViewPager2 pager = (ViewPager2) inflate.findViewById(R.id.vpUploads);
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
    FragmentActivity requireActivity2 = requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
    // The same activity is passed for both constructor arguments.
    MainPagerAdapter adapter = new MainPagerAdapter(requireActivity, requireActivity2);
    Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
    pager.setAdapter(adapter);
    TabLayout tabs = (TabLayout) inflate.findViewById(R.id.ptsUploads);
    TabLayoutMediator.TabConfigurationStrategy uploadsTabs = new TabLayoutMediator.TabConfigurationStrategy() {
      @Override
      public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String stringId;
        if (position != 1) {
          stringId = getString(R.string.memorial_upload_queue);
        } else {
          stringId = getString(R.string.pending_transcription_upload_queue);
        }

        tab.setText(stringId);
      }
    };

    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabs, pager, uploadsTabs);
    // Attach must follow setAdapter, because TabLayoutMediator requires the pager to already have
    // an adapter and builds one tab per adapter item.
    tabLayoutMediator.attach();

    return inflate;
  }

}
