/*
 * Shows one page of the help walkthrough. The page index arrives in the fragment's arguments under
 * "position", and onCreateView picks one of twelve help layouts for it. The index is read in
 * onCreate, so the argument bundle must be set before the fragment is added.
 */
package com.brirotix.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotix.R;

public class WizardFragment extends Fragment {
    int wizard_page_position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without "position" yields 0; with no bundle at all, getArguments() returns null
        // and this line throws.
        wizard_page_position = getArguments().getInt("position");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This default covers any index outside 0 to 11, so such an index shows the first page.
        int layout_id = R.layout.page1_help;
        switch (wizard_page_position) {
            case 0:
                layout_id = R.layout.page1_help;
                break;
            case 1:
                layout_id = R.layout.page2_help;
                break;
            case 2:
                layout_id = R.layout.page3_help;
                break;
            case 3:
                layout_id = R.layout.page4_help;
                break;
            case 4:
                layout_id = R.layout.page5_help;
                break;
            case 5:
                layout_id = R.layout.page6_help;
                break;
            case 6:
                layout_id = R.layout.page7_help;
                break;
            case 7:
                layout_id = R.layout.page8_help;
                break;
            case 8:
                layout_id = R.layout.page9_help;
                break;
            case 9:
                layout_id = R.layout.page10_help;
                break;
            case 10:
                layout_id = R.layout.page11_help;
                break;
            case 11:
                layout_id = R.layout.page12_help;
                break;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout_id, container, false);
    }
}
