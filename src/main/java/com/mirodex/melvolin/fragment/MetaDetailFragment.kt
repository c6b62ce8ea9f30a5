/*
 * Shows a read-only screen of build details: it inflates a layout, sets the action bar title and
 * fills seven text views from literal values written in this method, so what is shown changes only
 * when this code changes. The fragment keeps no state, and its clearViewState and onDestroyView
 * add nothing beyond the base class.
 */
package com.mirodex.melvolin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mirodex.melvolin.R

class MetaDetailFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without a parent, so the layout root's layout_* attributes are not resolved
        // against container.
        val root = inflater.inflate(R.layout.fragment_meta_detail, null)
        setActionBarTitle(getString(R.string.app_metadata_detail))

        val llVersionName = root.findViewById<TextView>(R.id.tvVersionName)
        val llVersionCode = root.findViewById<TextView>(R.id.tvVersionCode)
        val llFlavor = root.findViewById<TextView>(R.id.tvFlavor)
        val llEndpoint = root.findViewById<TextView>(R.id.tvEndpoint)
        val llBranch = root.findViewById<TextView>(R.id.tvBranch)
        val llRevision = root.findViewById<TextView>(R.id.tvRevision)
        val llBuild = root.findViewById<TextView>(R.id.tvBuild)

        llVersionName.text = "2.8.3"
        // The version code is an Int turned into text, while the build value is already a string.
        llVersionCode.text = 69.toString()
        llFlavor.text = "oldprod"
        llEndpoint.text = "https://old.memorials.example"
        llBranch.text = "HEAD"
        llRevision.text = "e9c2d2106d4d397ead4cf88ad34b5dc28fbe333f"
        llBuild.text = "69"

        return root
    }

    public override fun clearViewState(){
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
