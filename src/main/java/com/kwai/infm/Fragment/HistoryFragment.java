/*
 * Fetches the user's recharge history when the view is created, but only if a connection is
 * available. The user id, the stored key and the token are read from shared preferences. A single
 * History request is sent through the host activity's ApiInterface, with a progress dialog
 * covering the wait. A 200 reply with a body, arriving while the fragment is still attached,
 * rebuilds historylist and binds it to a new AdapterHistory. Any other status shows a Server Error
 * toast instead.
 */
package com.kwai.infm.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.kwai.infm.Adapter.AdapterHistory;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.HistoryRequest;
import com.kwai.infm.model.HistoryResponce;
import com.kwai.infm.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's recharge requests, using AdapterHistory and the item_history row layout.
 */
public class HistoryFragment extends BasicFragment {
    /**
     * Only the reply handler fills this list, and it clears it first, so a re-created view does
     * not add rows twice.
     */
    private ArrayList<HistoryResponce> historylist = new ArrayList<>();
    private ListView list_history;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    private LoginPrefe loginInfo;

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        preftoken = new TokenPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());
        loginInfo = new LoginPrefe(getActivity());
        list_history = view.findViewById(R.id.list_history);

        // Without a connection no request is sent and the list stays empty.
        if (AppUtils.isConnAvailable(getActivity())) {
            History();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /*
    History Api call
     */
    private void History() {
        // Both callbacks dismiss this dialog, whatever the outcome.
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        HistoryRequest historyrequest = new HistoryRequest();
        // Only the two fields inherited from DateRequest are set.
        historyrequest.setmUsr(loginInfo.getKEY_UId());
        historyrequest.setAlter(prefkey.getKey_UNIQ());

        // The Authorization header is the text " Bearer " followed by the stored token. enqueue
        // runs the call off the main thread, and on Android Retrofit delivers the callbacks on the
        // main thread.
        Call<HistoryResponce> call = apiService.History(" Bearer " + preftoken.get_TOKEN(), historyrequest);
        call.enqueue(new Callback<HistoryResponce>() {
            @Override
            public void onResponse(Call<HistoryResponce> call, Response<HistoryResponce> response) {
                AppUtils.dismissProgressDialog();
                // Only status 200 counts as success. A 200 reply with no body leaves the list as
                // it was.
                if (response.code() == 200) {
                    // getActivity() is null once the fragment is detached, so a late reply changes
                    // nothing on screen.
                    if (response.body() != null && getActivity() != null) {
                        historylist.clear();
                        // Row n reads item n of entry n, so each entry holds the whole list.
                        for (int i = 0; i < response.body().getWdAppealLists().size(); i++) {
                            HistoryResponce model = new HistoryResponce();
                            model.setWdAppealLists(response.body().getWdAppealLists());
                            historylist.add(model);
                        }
                        // The row count equals the size of the reply's list.
                        list_history.setAdapter(new AdapterHistory(getActivity(), R.layout.item_history, historylist));
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<HistoryResponce> call, Throwable t) {
                // onFailure covers transport errors only; HTTP error codes arrive in onResponse.
                call.cancel();
                AppUtils.dismissProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
