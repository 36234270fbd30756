/*
 * Builds one guide page from its arguments: the type number selects the text shown. Only the page
 * with type 2 shows a button, and that button opens MainActivity and closes the hosting activity.
 */
package com.dorleno.mastersy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ui.activity.MainActivity;

/**
 * One guide page; its "type" argument (0, 1, 2) picks the text. The last page enters the app.
 */
public class GuideFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guide, container, false);
        // Arguments must be set before the view is created; getInt returns 0 when the "type" key
        // is absent, which shows the first text.
        int type = getArguments().getInt("type");
        ((TextView) v.findViewById(R.id.tv_guide)).setText(getResources().getStringArray(R.array.guide_texts)[type]);
        if (type == 2) {
            View enter = v.findViewById(R.id.btn_enter);
            enter.setVisibility(View.VISIBLE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // Finishing the host removes the guide, so Back from the main screen does not
                    // return to it.
                    getActivity().finish();
                }
            });
        }
        return v;
    }
}
