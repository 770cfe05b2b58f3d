/*
 * Lets the user report one feed item as spam by choosing a reason from a server-provided list and
 * writing a message. onCreate takes the item id from the "data_id" extra, loads the user id and
 * token from "app_pref", then requests the reason list with Retrofit. The response fills
 * spamReasons and the spinner's adapter in the same order, which is what lets a spinner position
 * index spamReasons. Submit checks that a reason is chosen and a message is written, then posts
 * them as multipart fields. Both calls are kept in fields so onDestroy can cancel them, and both
 * callbacks branch on the server's msgcode.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import apppojo.SaveHashModel;
import apppojo.SpamReasonModel;

import apputil.APIclientData;
import apputil.AppApis;
import apputil.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpamForStatusVideoSddJacobAlpine extends AppCompatActivity implements View.OnClickListener {

    Spinner spamSpinner;
    EditText feedbackEdit;

    private CardView submitCard;
    private ImageView closeImage;
    private String userId = "";
    private String accessToken = "";

    /**
     * Held so onDestroy can cancel a submit still in flight; null until the first submit.
     */
    private Call<SaveHashModel> submitCall;
    /**
     * Id of the reported item, taken from the "data_id" extra; getInt yields 0 if the key is
     * absent.
     */
    private int dataId = 0;
    ArrayAdapter<String> reasonAdapter;

    SharedPreferences prefs;
    private Call<SpamReasonModel> reasonCall;

    /**
     * Kept parallel to the adapter: entry n here is the reason whose title is item n in the
     * spinner.
     */
    final ArrayList<SpamReasonModel.SpamReasonList> spamReasons = new ArrayList<>();

    /**
     * -1 means no reason is chosen, and submit refuses to send while it holds this value.
     */
    private int selectedReasonId = -1;
    private String message = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_spam_feasded_data_user_feed_details_ohn_avarian);


        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataId = bundle.getInt("data_id");
        } else {
            // Without extras there is no item to report, so the screen closes, and the return
            // skips the view setup below.
            finish();
            return;
        }


        spamSpinner = findViewById(R.id.SpamSpinner);
        submitCard = findViewById(R.id.cardSubmit);
        feedbackEdit = findViewById(R.id.edtSpamFeedback);
        closeImage = findViewById(R.id.imgclose);

        prefs = getApplicationContext().getSharedPreferences("app_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");


        // The getView override only delegates to the superclass, so rows render as a plain
        // ArrayAdapter would, using the given layout.
        reasonAdapter = new ArrayAdapter<String>(ActivitySpamForStatusVideoSddJacobAlpine.this, R.layout.spinner_item_size_sdfdata_ylan_eagle) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };
        // Layout for rows in the open dropdown; the closed spinner uses the layout passed to the
        // constructor.
        reasonAdapter.setDropDownViewResource(R.layout.selectedlistitem_hacksdf_ohn_avarian);


        if (Utils.isNetworkAvailable(ActivitySpamForStatusVideoSddJacobAlpine.this)) {
            // The header is computed by Utils.findheader from the same values passed as
            // parameters, joined in this order. For example, user id "12" with token "ab" gives
            // findheader("12abfeed").
            reasonCall = APIclientData.getClient().create(AppApis.class).GetSpamReasonList(Utils.findheader(userId + accessToken + "feed"), userId, accessToken, "feed");
            reasonCall.enqueue(new Callback<SpamReasonModel>() {
                @Override
                public void onResponse(Call<SpamReasonModel> call, Response<SpamReasonModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // msgcode 1 with a non-empty list fills the spinner. msgcode 1 with an
                            // empty list leaves the screen, since there is nothing to choose.
                            if (response.body().getMsgcode() == 1) {
                                if (response.body().getSpamReasonList().size() > 0) {

                                    spamReasons.clear();
                                    spamReasons.addAll(response.body().getSpamReasonList());

                                    for (SpamReasonModel.SpamReasonList model : spamReasons) {
                                        reasonAdapter.add(model.getSpamTitle());
                                    }

                                    // The adapter is attached only after it is filled. Position 0
                                    // maps to -1 in the listener below, so the user must pick a
                                    // later entry before submitting.
                                    spamSpinner.setAdapter(reasonAdapter);
                                    spamSpinner.setSelection(0);
                                } else {
                                    onBackPressed();
                                }
                            } else {
                                // msgcode 0 shows the server's message and leaves. 99 hands off to
                                // Utils.UserPrefLogout. 100 shows the message, clears all of
                                // "app_pref" and restarts at the splash screen in a new task. Any
                                // other code does nothing.
                                if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivitySpamForStatusVideoSddJacobAlpine.this);
                                    onBackPressed();
                                } else {
                                    if (response.body().getMsgcode() == 99) {
                                        Utils.UserPrefLogout(getApplicationContext());
                                    } else {
                                        if (response.body().getMsgcode() == 100) {
                                            Utils.showToastShort(response.body().getMessage(), ActivitySpamForStatusVideoSddJacobAlpine.this);

                                            prefs.edit().clear().apply();


                                            finish();
                                            Intent intent = new Intent(ActivitySpamForStatusVideoSddJacobAlpine.this, SplashScreenActivitySamuelArctic.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // finish() before startActivity does not stop the new
                                            // activity from starting, and CLEAR_TASK then removes
                                            // the rest of the old task.
                                            startActivity(intent);

                                        }

                                    }
                                }
                            }
                        } else {
                            onBackPressed();
                            Utils.showToastShortForErrorOccured(ActivitySpamForStatusVideoSddJacobAlpine.this);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response, such as a null body, is
                        // handled like an HTTP error: the screen is left and a generic error toast
                        // is shown.
                        onBackPressed();
                        Utils.showToastShortForErrorOccured(ActivitySpamForStatusVideoSddJacobAlpine.this);

                    }
                }

                @Override
                public void onFailure(Call<SpamReasonModel> call, Throwable t) {
                    // Calls cancelled by onDestroy also arrive here, and this check keeps them
                    // from navigating or showing a toast.
                    if (!call.isCanceled()) {
                        onBackPressed();
                        Utils.showToastShortForErrorOccured(ActivitySpamForStatusVideoSddJacobAlpine.this);
                    }

                }
            });
        } else {
            // Without a connection no request is made and the screen is left at once.
            Utils.showToastShortForNoInternet(ActivitySpamForStatusVideoSddJacobAlpine.this);
            onBackPressed();
        }


        // Position n maps to spamReasons.get(n), so position 2 reports the id of the third reason;
        // position 0 always yields -1.
        spamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry is the "Select spam reason" prompt: back on it, no reason is chosen.
                selectedReasonId = position != 0 ? spamReasons.get(position).getSpamReasonId() : -1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        closeImage.setOnClickListener(this);
        submitCard.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        // Cancels the reason and submit requests so their callbacks do not act on a destroyed screen.
        if (reasonCall != null) {
            reasonCall.cancel();
        }
        if (submitCall != null) {
            submitCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardSubmit:

                // Trimmed, so a message of only spaces counts as empty and is rejected below.
                message = feedbackEdit.getText().toString().trim();
                if (selectedReasonId == -1) {
                    Utils.showToastShort("Select spam reason first !", ActivitySpamForStatusVideoSddJacobAlpine.this);

                } else {
                    if (message.isEmpty()) {
                        Utils.showToastShort("Enter your message !", ActivitySpamForStatusVideoSddJacobAlpine.this);

                    } else {


                        ////CALL APIS
                        Utils.hideKeyboard(ActivitySpamForStatusVideoSddJacobAlpine.this);
                        // The dialog is hidden first thing in both callbacks, so it closes on
                        // success, on error and on cancellation alike.
                        Utils.ShowProgressDialog(ActivitySpamForStatusVideoSddJacobAlpine.this, "Please wait ... !");

                        // Each field goes as its own multipart part, with the ids sent as decimal
                        // strings; for example, reason 3 is sent as "3".
                        RequestBody c_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                        RequestBody c_access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                        RequestBody c_message = RequestBody.create(MediaType.parse("multipart/form-data"), message);
                        RequestBody c_reason_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(selectedReasonId));
                        RequestBody c_feed_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

                        // The header input joins user id, token, message, item id and reason id
                        // with no separators. For example, "12", "ab", "spam", 7 and 3 give
                        // findheader("12abspam73"). null is passed as SendPostSpam's last
                        // argument.
                        submitCall = APIclientData.getClient().create(AppApis.class).SendPostSpam(Utils.findheader(userId + accessToken + message + dataId + selectedReasonId), c_user_id, c_access_token, c_message, c_reason_id, c_feed_id, null);
                        submitCall.enqueue(new Callback<SaveHashModel>() {
                            @Override
                            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {

                                Utils.HideProgressDialog();
                                try {
                                    // A response that is not successful only hides the dialog, and
                                    // the screen stays open for another try.
                                    if (response.isSuccessful()) {
                                        // Both 1 and 0 show the server's message and close the
                                        // screen; only 1 also empties the text box first.
                                        if (response.body().getMsgcode() == 1) {

                                            feedbackEdit.setText("");
                                            Utils.showToastShort("" + response.body().getMessage(), ActivitySpamForStatusVideoSddJacobAlpine.this);
                                            finish();

                                        } else if (response.body().getMsgcode() == 0) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivitySpamForStatusVideoSddJacobAlpine.this);
                                            finish();
                                        } else {
                                            // 99 and 100 are handled the same way as in the
                                            // reason-list callback.
                                            if (response.body().getMsgcode() == 99) {
                                                Utils.UserPrefLogout(getApplicationContext());
                                            } else {
                                                if (response.body().getMsgcode() == 100) {
                                                    Utils.showToastShort(response.body().getMessage(), ActivitySpamForStatusVideoSddJacobAlpine.this);

                                                    prefs.edit().clear().apply();


                                                    finish();
                                                    Intent intent = new Intent(ActivitySpamForStatusVideoSddJacobAlpine.this, SplashScreenActivitySamuelArctic.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);


                                                }

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                                Utils.HideProgressDialog();
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivitySpamForStatusVideoSddJacobAlpine.this);
                                }
                            }
                        });


                    }
                }
                break;


            case R.id.imgclose:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation when this screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }


    @Override
    public void attachBaseContext(Context newBase) {
        // ViewPump wrapping, so its inflation interceptors apply to this layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
