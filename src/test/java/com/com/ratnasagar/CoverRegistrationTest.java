/*
 * Robolectric tests of the launch path. On first start the cover screen finishes itself after a
 * delay and opens registration; once a name is saved, it opens the scanner instead. The tests also
 * check that a blank name is refused, that leaving the cover early starts nothing, and that
 * registration links to the about, privacy and credits screens.
 */
package com.com.ratnasagar;

import android.app.Activity;
import android.widget.EditText;

import com.com.ratnasagar.CoverPage.BookCoverPageActivity;
import com.com.ratnasagar.Registrtion.RegistrationActivity;
import com.com.ratnasagar.Terms.AboutUs;
import com.com.ratnasagar.Terms.PictureCredits;
import com.com.ratnasagar.Terms.TermsActivity;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.gamooz.rebook.gems5.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoverRegistrationTest {

    /**
     * Builds the cover and advances the main looper by 1.8 s so its delayed step runs. It then
     * requires that the cover is finishing and returns the screen it started.
     */
    private static Activity cover() {
        Activity cover = Robolectric.buildActivity(BookCoverPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertTrue(cover.isFinishing());
        return Screens.open(cover);
    }

    @Test
    public void firstStartRegistersAndLaterStartGoesToScanner() {
        Activity registration = cover();
        assertTrue(registration instanceof RegistrationActivity);
        ((EditText) registration.findViewById(R.id.etName)).setText(" Asha ");
        ((EditText) registration.findViewById(R.id.etCity)).setText("Pune");
        // The name was typed with spaces around it; the saved value checked below must be trimmed
        // to Asha.
        registration.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Screens.open(registration) instanceof ImageTargets);
        assertEquals("Asha", new MySharedPrefrence(registration).getSharedPreferencesObject()
                .getString(MySharedPrefrence.shar_UserName, null));
        // A second launch finds the saved name and goes straight to the scanner.
        assertTrue(cover() instanceof ImageTargets);
    }

    @Test
    public void coverLeftBeforeItsDelayOpensNothing() {
        ActivityController<BookCoverPageActivity> cover = Robolectric.buildActivity(BookCoverPageActivity.class).setup();
        // The cover is destroyed before its delay elapses; the looper then runs past the delay,
        // and no start may follow.
        cover.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(cover.get()).getNextStartedActivity());
    }

    @Test
    public void emptyNameIsRefused() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) registration.findViewById(R.id.etName)).setText("  ");
        // A whitespace-only name counts as empty.
        registration.findViewById(R.id.btnSubmit).performClick();
        assertNull(shadowOf(registration).getNextStartedActivity());
        String message = registration.getString(R.string.name_required);
        // The same string resource is expected as the field's error and as the toast.
        assertEquals(message, ((EditText) registration.findViewById(R.id.etName)).getError().toString());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationOffersTheTermsScreens() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Handlers are called directly with a null View; each is followed by Screens.open to read
        // the screen it started.
        registration.onAboutClick(null);
        assertTrue(Screens.open(registration) instanceof AboutUs);
        registration.onPrivacyPolicyClick(null);
        assertTrue(Screens.open(registration) instanceof TermsActivity);
        registration.onPictureCreditsClick(null);
        assertTrue(Screens.open(registration) instanceof PictureCredits);
    }
}
