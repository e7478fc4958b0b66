package com.sydevo.frgament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Edits a static SydeVo: the moving edit form with its end point hidden. A static SydeVo has one
 * address, so the hidden end field takes the start address before the form's checks run; the
 * crush type ("static") is sent back unchanged from the edited SydeVo.
 */
public class EditSydeVoFragment extends EditMovingCrushFrgament {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        endPointEditText.setVisibility(View.GONE);
        imageViewEndPoint.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClickSaveButton() {
        endPointEditText.setText(startPointEditText.getText());
        super.onClickSaveButton();
    }
}
