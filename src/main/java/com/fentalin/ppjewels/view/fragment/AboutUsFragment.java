/*
 * Shows a static about screen. onCreateView inflates the layout, binds three text views, wires the
 * website link, sets the toolbar title through the host activity and makes the about text
 * scrollable. Tapping the link asks the system to open a fixed web address with a browsable view
 * intent. Back press removes this fragment and pops the back stack.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.view.base.BaseFragment;

public class AboutUsFragment extends BaseFragment
        implements OnBackPressedListener {

    TextView officialWebsite;
    TextView aboutustext;
    TextView versionNumber;
    ToolbarTitleChangeListener toolbarTitleChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleChangeListener, or this cast throws
        // ClassCastException on attach.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_aboutus, container, false);

        officialWebsite = (TextView) view.findViewById(R.id.official_website);
        aboutustext = (TextView) view.findViewById(R.id.aboutustext);
        versionNumber = (TextView) view.findViewById(R.id.version_number);
        // Must follow the findViewById calls, since it sets a listener on officialWebsite.
        onViewClicked();
        toolbarTitleChangeListener.setToolbarTitle("About Us");
        setData();
        return view;
    }

    private void setData() {
        // Lets the text view scroll its own content instead of relying on an enclosing scroll
        // container.
        aboutustext.setMovementMethod(new ScrollingMovementMethod());
        versionNumber.setText("V : 3.36");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onViewClicked() {
        officialWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "http://shop.example/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), "text/html");
                // The BROWSABLE category together with an HTML data type limits the match to
                // activities that can open a link from a browsable context.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(i);
            }
        });
    }


    @Override
    public void onBackPressed() {
        AboutUsFragment aboutUsFrag = this;
        FragmentManager frag = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = frag.beginTransaction();
        ft.remove(aboutUsFrag);
        ft.commit();
        frag.popBackStack();

    }


}
