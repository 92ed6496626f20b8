/*
 * Fetches the user's notes when the view is created, provided a connection is available. It builds
 * a NotiRequest from the stored user id and key and posts it through the host activity's
 * ApiInterface with the stored token. A progress dialog covers the wait. A 200 reply with a body,
 * while the fragment is attached, refills notificationlist and binds it to a new
 * AdapterNotification. Other statuses show a Server Error toast, and transport failures show a
 * network toast.
 */
package com.kwai.infm.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.kwai.infm.Adapter.AdapterNotification;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.R;
import com.kwai.infm.model.NotiRequest;
import com.kwai.infm.model.NotiResponce;
import com.kwai.infm.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notes, using AdapterNotification and the item_notification row layout.
 */
public class NotificationFragment extends BasicFragment {
    /**
     * Cleared and refilled only in onResponse, so showing the screen again does not duplicate
     * rows.
     */
    private ArrayList<NotiResponce> notificationlist = new ArrayList<>();
    private ListView list_notification;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    private LoginPrefe loginInfo;

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        preftoken = new TokenPrefe(getActivity());
        prefkey = new KeyPrefe(getActivity());
        loginInfo = new LoginPrefe(getActivity());
        list_notification = view.findViewById(R.id.list_notification);

        // With no connection the screen sends nothing and shows only a toast.
        if (AppUtils.isConnAvailable(getActivity())) {
            Notification();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /*
    Notification Api call
     */
    private void Notification() {
        // Each callback path dismisses this dialog once.
        AppUtils.progressDialog(getActivity());
        ApiInterface apiService = getInterfaceService();
        NotiRequest notirequest = new NotiRequest();
        notirequest.setmUsr(loginInfo.getKEY_UId());
        notirequest.setAlter(prefkey.getKey_UNIQ());

        // The stored token is sent after the text " Bearer "; the callbacks run later on the main
        // thread.
        Call<NotiResponce> call = apiService.Notification(" Bearer " + preftoken.get_TOKEN(), notirequest);
        call.enqueue(new Callback<NotiResponce>() {
            @Override
            public void onResponse(Call<NotiResponce> call, Response<NotiResponce> response) {
                AppUtils.dismissProgressDialog();
                // Any status other than 200 ends in the Server Error toast. A 200 reply with no
                // body changes nothing.
                if (response.code() == 200) {
                    // A reply that arrives after the fragment is detached is dropped here.
                    if (response.body() != null && getActivity() != null) {
                        notificationlist.clear();
                        // Row n reads item n of entry n, so each entry holds the whole list.
                        for (int i = 0; i < response.body().getNotificationlists().size(); i++) {
                            NotiResponce model = new NotiResponce();
                            model.setNotificationlists(response.body().getNotificationlists());
                            notificationlist.add(model);
                        }
                        // One row per note; an empty note list leaves the list empty.
                        list_notification.setAdapter(new AdapterNotification(getActivity(), R.layout.item_notification, notificationlist));
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NotiResponce> call, Throwable t) {
                // Only transport failures reach this method; the toast is skipped when the
                // fragment is already detached.
                call.cancel();
                AppUtils.dismissProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
