/*
 * Lets the user enter or change a referral code and sends it to the server. When the view is
 * created it builds the three preference helpers, fills two banner ad slots and prefills the text
 * field with the saved code. A click on the update button checks the input and the connection,
 * then UpdateRef shows a blocking progress dialog and enqueues an authenticated Retrofit call. The
 * response callback dismisses the dialog and, when the server reports success, stores the new code
 * locally. The field referal carries the text from the click handler to UpdateRef and its
 * callback.
 */
package com.kwai.infm.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.ReferalRequest;
import com.kwai.infm.model.ReferalResponce;
import com.kwai.infm.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferalFragent extends BasicFragment {

    private EditText edt_referal;
    private Button btn_update;
    private LoginPrefe preflogin;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    /**
     * referal holds the last submitted text, written by the click handler and read by UpdateRef
     * and its callback; flag and info hold the latest server reply.
     */
    private String referal, flag, info;

    private AdView vad,vad1;
    private LinearLayout btmad,tpads;
    public ReferalFragent() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referal, container, false);

        preflogin = new LoginPrefe(getActivity());
        preftoken = new TokenPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());

        vad=new AdView(getActivity());
        vad1=new AdView(getActivity());

        btmad=view.findViewById(R.id.btmad);
        tpads=view.findViewById(R.id.tpads);

        // Both slots use the same unit id, AppUtils.bannerid; displayBannerAds adds nothing when
        // that id is null or no network is connected.
        AppUtils.displayBannerAds(getActivity(),btmad, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),tpads, AppUtils.bannerid);
        edt_referal = view.findViewById(R.id.edt_referal);
        btn_update = view.findViewById(R.id.btn_update);

        // Shows the code saved by the last confirmed update, so the field opens on the current
        // value.
        edt_referal.setText(preflogin.getKEY_Referral());



        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                referal = edt_referal.getText().toString();

                // Only empty text is rejected here; whitespace counts toward the length, so a
                // single space is sent to the server.
                if (referal.length() > 0) {
                    if (AppUtils.isConnAvailable(getActivity())) {
                        UpdateRef();
                    } else {
                        Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter referral code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return  view;
    }

    private void UpdateRef() {
        // The dialog is not cancelable, so it stays up until one of the callbacks below dismisses
        // it.
        AppUtils.progressDialog(getActivity());

        ApiInterface apiInterface=getInterfaceService();
        ReferalRequest referalRequest=new ReferalRequest();
        referalRequest.setmUsr(preflogin.getKEY_UId());
        // Alter carries the value that BasicActivity stored in KeyPrefe after its date-change call
        // was accepted.
        referalRequest.setAlter(prefkey.getKey_UNIQ());
        referalRequest.setmUsrReferal(referal);
        // The stored token is sent with a " Bearer " prefix, leading space included, as the first
        // argument of the call.
        Call<ReferalResponce> responceCall=apiInterface.Referal(" Bearer "+preftoken.get_TOKEN(),referalRequest);
        responceCall.enqueue(new Callback<ReferalResponce>() {
            @Override
            public void onResponse(Call<ReferalResponce> call, Response<ReferalResponce> response) {
                AppUtils.dismissProgressDialog();
                // Only HTTP 200 is examined; any other status just closes the dialog and shows no
                // message.
                if (response.code() == 200) {

                    flag = response.body().getFlag();
                    info = response.body().getInfo();

                    // The outcome is picked by both flag and the start of info: flag "0" with info
                    // starting "ReferalCo" saves the code, flag "1" with either of two prefixes
                    // below shows a hint, and any other pair shows nothing.
                    if (flag.equalsIgnoreCase("0") && info.startsWith("ReferalCo")) {
                        // Saved only after the server confirms, so a rejected code never replaces
                        // the stored one.
                        preflogin.setKEY_Referral(referal);
                        // getActivity returns null once the fragment is detached, which can happen
                        // before the reply arrives; the toast is then skipped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Referral code successfully updated", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (flag.equalsIgnoreCase("1") && info.startsWith("Please Enter the R")) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please Enter ReferralCode", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (flag.equalsIgnoreCase("1") && info.startsWith("Please Enter ano")) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please enter another referralcode", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ReferalResponce> call, Throwable t) {
                // The dialog is closed here too, so a network failure does not leave the
                // non-cancelable dialog on screen.
                call.cancel();
                AppUtils.dismissProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

}
