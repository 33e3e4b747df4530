/*
 * Shows a cover screen for a fixed delay, then opens registration if no user name is stored in
 * shared preferences, or ImageTargets if one is. Both branches call finish(), so the cover screen
 * does not stay on the back stack behind the next screen.
 */
package com.com.ratnasagar.CoverPage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.com.ratnasagar.Registrtion.RegistrationActivity;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.gamooz.rebook.gems5.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

/**
 * Activity responsible for showing the cover page/launch screen to the user
 * before moving on to registration or the main screen.
 */
public class BookCoverPageActivity extends Activity {

    private static long SPLASH_MILLIS = 1800; // Delay before moving to the next activity
    SharedPreferences sharedPreferences;
    MySharedPrefrence mySharedPrefrenceObj;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_cover_page_screen);
        mySharedPrefrenceObj=new MySharedPrefrence(this);
        // This must be set before the delayed task runs, because isUserDataExistInSharedPrefrence
        // reads it there.
        sharedPreferences=mySharedPrefrenceObj.getSharedPreferencesObject();
        // The Handler is created on the main thread, so the runnable runs there after
        // SPLASH_MILLIS (1800 ms) and can start activities directly; onDestroy cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Registration is chosen only when the user name key is missing. Any stored entry
                // under that key sends the user straight on.
                if(!isUserDataExistInSharedPrefrence()){
                    try{
                        Intent i=new Intent(BookCoverPageActivity.this,RegistrationActivity.class);
                        startActivity(i);
                        finish();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }else{

                    Intent  i = new Intent(BookCoverPageActivity.this, ImageTargets.class);
                    startActivity(i);
                    finish();


                }
            }
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Method checks for User Data is Exist in Shared Preferences or not.
     * @return true if a user name is stored in the shared preferences
     */
    public  boolean isUserDataExistInSharedPrefrence(){

        // Only the key's presence is checked; the stored value itself is never read.
        if(sharedPreferences.contains(MySharedPrefrence.shar_UserName)){
            return true;
        }
        else{
            return false;
        }
    }

}
