/*
 * First-start form for the pupil's details. The data stays on the device under the ResponseString
 * keys; once a name is stored the cover screen goes straight to the scanner. It also opens the
 * about, privacy policy and picture credits screens.
 */
package com.com.ratnasagar.Registrtion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.com.ratnasagar.Terms.AboutUs;
import com.com.ratnasagar.Terms.PictureCredits;
import com.com.ratnasagar.Terms.TermsActivity;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.downloaderTask.ResponseString;
import com.gamooz.rebook.gems5.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

public class RegistrationActivity extends AppCompatActivity {
    private EditText etName, etSchoolName, etCity, etState, etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        etName = (EditText) findViewById(R.id.etName);
        etSchoolName = (EditText) findViewById(R.id.etSchoolName);
        etCity = (EditText) findViewById(R.id.etCity);
        etState = (EditText) findViewById(R.id.etState);
        etEmail = (EditText) findViewById(R.id.etEmail);
    }

    public void onSubmitClick(View v) {
        String name = etName.getText().toString().trim();
        // Only the name is required. The value is trimmed first, so a name of only spaces counts
        // as empty.
        if (name.length() == 0) {
            etName.setError(getString(R.string.name_required));
            Toast.makeText(this, R.string.name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        // All five values go into the app's preferences file in one editor, and apply writes them
        // asynchronously.
        SharedPreferences.Editor editor = new MySharedPrefrence(this).getSharedPreferencesObject().edit();
        editor.putString(ResponseString.PH_SCHOOL_NAME, etSchoolName.getText().toString().trim());
        editor.putString(ResponseString.PH_CITY, etCity.getText().toString().trim());
        editor.putString(ResponseString.PH_STATE, etState.getText().toString().trim());
        editor.putString(ResponseString.PH_EMAIL, etEmail.getText().toString().trim());
        // The stored name is the value the cover screen checks to skip this form on later starts.
        editor.putString(MySharedPrefrence.shar_UserName, name);
        editor.apply();
        // Opens the scanner and finishes, so back does not return to the form.
        startActivity(new Intent(this, ImageTargets.class));
        finish();
    }

    /**
     * The about, privacy policy and picture credits buttons each open their screen on top of this
     * one.
     */
    public void onAboutClick(View v) {
        startActivity(new Intent(this, AboutUs.class));
    }

    public void onPrivacyPolicyClick(View v) {
        startActivity(new Intent(this, TermsActivity.class));
    }

    public void onPictureCreditsClick(View v) {
        startActivity(new Intent(this, PictureCredits.class));
    }
}
