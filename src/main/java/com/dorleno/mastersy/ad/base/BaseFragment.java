/*
 * Base for the app's fragments. onCreateView only inflates the layout, and onViewCreated then runs
 * the setup hooks. This ensures getView() is already non-null when initWidget looks its views up.
 */
package com.dorleno.mastersy.ad.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getContentId(). Once the subclass has bound its views in onCreateView, calls
 * initData, initWidget and processLogic in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only initData receives the saved state; initWidget and processLogic take none, so
        // anything restored must be kept in fields.
        initData(savedInstanceState);
        initWidget();
        processLogic();
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void processLogic() {
    }
}
