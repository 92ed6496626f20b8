/*
 * Lets the user request a recharge of a typed amount, with banner ads above and below.
 * onCreateView prepares the preference helpers and wires the button. A tap copies the entered text
 * into rsvalue, and Recharge() sends it only if the text is non-empty and AppUtils finds a
 * connection. Recharge() builds the request from the stored user id, unique key, the getKey_MOb
 * value, rsvalue and an OpId of "1", then shows the progress dialog and enqueues the call. A 200
 * reply stores the server's info text in responce, and showServerResponse() shows it in a dialog
 * that only its confirm button closes.
 */
package com.kwai.infm.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.RechargeRequest;
import com.kwai.infm.model.RechargeResponce;
import com.kwai.infm.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecahrgeFragment extends BasicFragment {
    private AdView vad, vad1;
    private LinearLayout adbm, adtp;
    private LoginPrefe preflogin;
    private KeyPrefe prefkey;
    private EditText edt_amount;
    private Button btn_recahrge;
    /**
     * rsvalue holds the amount from the latest tap and responce the latest info text; both are
     * shared between the click handler, the callback and the dialog.
     */
    private String rsvalue, responce;
    private ProgressDialog progressDialog;
    private TokenPrefe preftoken;


    public RecahrgeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recagre, container, false);

        // Created here, before any tap, because Recharge() reads the id, key and value from them.
        preflogin = new LoginPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        preftoken = new TokenPrefe(getActivity());


        edt_amount = view.findViewById(R.id.edt_amount);
        btn_recahrge = view.findViewById(R.id.btn_recahrge);
        vad = new AdView(getActivity());
        vad1 = new AdView(getActivity());

        adbm = view.findViewById(R.id.adbm);
        adtp = view.findViewById(R.id.adtp);

        // Both ad containers get a banner with the same AppUtils.bannerid.
        AppUtils.displayBannerAds(getActivity(), adbm, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), adtp, AppUtils.bannerid);


        /*
        ReCharge Api Call
         */

        btn_recahrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rsvalue is a field, so the text read at this tap is exactly what Recharge()
                // sends; a later tap overwrites it.
                rsvalue = edt_amount.getText().toString();
                // Only an empty field is rejected; text made only of spaces has a length above
                // zero and goes on.
                if (rsvalue == null || rsvalue.length() <= 0) {
                    Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isConnAvailable(getActivity())) {
                    Recharge();
                }
            }
        });
        return view;
    }

    /*
    Recharge Api Call
     */
    private void Recharge() {
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        // The amount is sent as the raw typed string, with no parsing or range check.
        RechargeRequest rechargerequest = new RechargeRequest();
        rechargerequest.setmUsr(preflogin.getKEY_UId());
        rechargerequest.setAlter(prefkey.getKey_UNIQ());
        rechargerequest.setSigninId(preflogin.getKey_MOb());
        rechargerequest.setEnamt(rsvalue);
        // OpId is fixed at "1" for every request.
        rechargerequest.setOpId("1");

        // The first argument is " Bearer ", with its leading space, followed by the stored token.
        Call<RechargeResponce> call = apiService.Recharge(" Bearer " + preftoken.get_TOKEN(), rechargerequest);
        call.enqueue(new Callback<RechargeResponce>() {
            @Override
            public void onResponse(Call<RechargeResponce> call, Response<RechargeResponce> response) {
                // The progress dialog is closed on every reply. Other status codes than 200 open
                // no dialog and say so.
                AppUtils.dismissProgressDialog();
                if (response.code() == 200) {
                    // responce must be set before showServerResponse() runs, because that method
                    // reads it to fill the dialog, which needs the screen to be still shown.
                    responce = response.body().getInfo();
                    if (getActivity() != null) {
                        showServerResponse();
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RechargeResponce> call, Throwable t) {
                // A failed recharge opens no dialog, and responce keeps any earlier value.
                call.cancel();
                AppUtils.dismissProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /*
    Recharge show response
     */
    private void showServerResponse() {
        // The dialog layout is inflated with no parent and handed to the AlertDialog through
        // setView below.
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.recharge_dialog, null);
        Button btn_confirm = alertLayout.findViewById(R.id.btnconfirm);
        TextView responcetext = alertLayout.findViewById(R.id.responcetext);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // this is set the view from XML inside AlertDialog
        builder.setView(alertLayout);
        // disallow cancel of AlertDialog on click of back button and outside touch
        builder.setCancelable(false);
        // alert is final so the confirm listener can dismiss it; since the dialog cannot be
        // cancelled, that button is the only way to close it.
        final AlertDialog alert = builder.create();
        alert.show();
        // Setting the text after show() still works, because responcetext belongs to the layout
        // already placed in the dialog.
        responcetext.setText(responce);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }
}
