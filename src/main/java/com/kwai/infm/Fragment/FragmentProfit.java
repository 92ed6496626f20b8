/*
 * Shows the user's total, remaining and used figures, with banner ads above and below.
 * onCreateView creates the login, token and key preference helpers first, because Profit() reads
 * the user id, unique key and token from them. When AppUtils reports a connection, Profit() shows
 * the shared progress dialog and enqueues the Retrofit call. The callback closes the dialog and,
 * on status 200, writes the three figures into the text views found earlier in onCreateView.
 * Without a connection, no request is made and only a short toast appears.
 */
package com.kwai.infm.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.ProfitRequest;
import com.kwai.infm.model.ProfitResponce;
import com.kwai.infm.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfit extends BasicFragment {
    private AdView vad, vad1;
    private LinearLayout adbm, adtp;
    private TextView total_txt, remain_txt, use_txt;
    ProgressDialog pdialog;
    private LoginPrefe preflogin;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;

    public FragmentProfit() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.profit_fragment, container, false);

        // These helpers must exist before Profit() runs below, since it reads the id, key and
        // token from them.
        preflogin=new LoginPrefe(getActivity());
        preftoken=new TokenPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());

        // Found before the request is sent, so the callback can write into them once a reply
        // arrives.
        total_txt=view.findViewById(R.id.total_txt);
        remain_txt=view.findViewById(R.id.remain_txt);
        use_txt=view.findViewById(R.id.use_txt);

        vad = new AdView(getActivity());
        vad1 = new AdView(getActivity());

        adbm = view.findViewById(R.id.adbm);
        adtp = view.findViewById(R.id.adtp);

        // Both ad containers get a banner with the same AppUtils.bannerid.
        AppUtils.displayBannerAds(getActivity(), adbm, AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(), adtp, AppUtils.bannerid);

        /*
       Profit Api Call
         */
        if(AppUtils.isConnAvailable(getActivity())){
            // The request runs once per view creation, so the figures are fetched again each time
            // this view is rebuilt.
            Profit();
        }else{
            Toast.makeText(getActivity(),"No internet connection", Toast.LENGTH_SHORT).show();

        }
        return view;
    }


    /*
     Profit Api Call
     */
    private void Profit() {
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        ProfitRequest profitrequest = new ProfitRequest();
        // The body carries only the stored user id and the unique key.
        profitrequest.setmUsr(preflogin.getKEY_UId());
        profitrequest.setAlter(prefkey.getKey_UNIQ());

        // The first argument is the literal " Bearer ", leading space included, followed by the
        // stored token.
        Call<ProfitResponce> call = apiService.Profit(" Bearer " + preftoken.get_TOKEN(),profitrequest);
        // enqueue returns at once, so onCreateView returns the view with the text fields still
        // unset until the callback fills them.
        call.enqueue(new Callback<ProfitResponce>() {
            @Override
            public void onResponse(Call<ProfitResponce> call, Response<ProfitResponce> response) {
                // The progress dialog is closed on every reply. Other status codes than 200
                // leave the fields unchanged and say so.
                AppUtils.dismissProgressDialog();
                if(response.code() == 200) {
                    // getEnAll goes to total_txt, getEnCrntBal to remain_txt and getEnUsed to
                    // use_txt.
                    total_txt.setText(response.body().getEnAll());
                    remain_txt.setText(response.body().getEnCrntBal());
                    use_txt.setText(response.body().getEnUsed());
                } else if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProfitResponce> call, Throwable t) {
                // On a transport failure the dialog is closed and, while the screen is still
                // shown, a long toast asks the user to check the connection.
                call.cancel();
                // The toast is skipped once the fragment has no activity, since a toast needs a
                // context to show.
                AppUtils.dismissProgressDialog();
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

}
