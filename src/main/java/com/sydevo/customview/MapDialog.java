package com.sydevo.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;
import com.sydevo.logic.utils.CommonUtil;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows the point under the map's centre marker (the camera target it is given) with its locality;
 * Select hands that point to the callback, with the field and "startpoint"/"endpoint" when a form
 * field asked for it.
 */
public class MapDialog extends Dialog {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.Locality)
    TextView mLocationMarkerText;
    private Activity activity;
    private LatLng latLng;
    private MapDialogCallBack callBack;
    private EditText editText;
    private String from;

    public MapDialog(Activity activity, LatLng latLng, MapDialogCallBack callBack, EditText editText, String from) {
        super(activity);
        this.activity = activity;
        this.latLng = latLng;
        this.callBack = callBack;
        this.editText = editText;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_dialog);
        ButterKnife.bind(this);
        mLocationMarkerText.setText(CommonUtil.addressReader(activity, latLng.latitude, latLng.longitude));
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_select)
    void onSelectButtonClick() {
        if (editText == null) {
            callBack.latLongFromMap(latLng);
        } else {
            callBack.latLongFromMap(latLng, editText, from);
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelButtonClick() {
        dismiss();
    }

    public interface MapDialogCallBack {
        void latLongFromMap(LatLng latLng);

        void latLongFromMap(LatLng latLng, EditText editText, String from);
    }
}
