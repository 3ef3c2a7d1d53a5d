/*
 * Drives the profile screen and the car-details screen under Robolectric against the API that
 * AppTest's api and call reach, and checks each result both on screen and through fresh server
 * reads (vehicles(), user()). Each test signs a user in during setup, opens the profile with
 * openProfile and waits for the server's reply before it acts. Picture flows go through a fixed
 * order: the "Add Photo!" chooser (choose), the started camera or gallery activity, its result,
 * then the crop request (crop). The mCarRequest field links openCarDetails to returnTo, so a car
 * screen must be opened before its result is handed back.
 */
package com.brirotix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.customview.CustomProgressbar;
import com.brirotix.model.UserDetailsModel;
import com.brirotix.model.VehicleModel;
import com.brirotix.model.data.VehicleDataModel;
import com.brirotix.profile.activity.ProfileActivity;
import com.brirotix.utils.AppConstant;
import com.brirotix.vehicle.activity.CarDetailsActivity;
import com.brirotix.vehicle.adapter.ArrayAdapterWithIcon;
import com.soundcloud.android.crop.Crop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Profile and vehicles": the profile screen, the default vehicle and payment option, the
 * mobile edit with its OTP, the profile picture and the vehicles.
 */
public class ProfileTest extends AppTest {
    /**
     * Robolectric's spinner calls the listener inside setSelection; a device tells it on the next
     * layout, after the screen has put its new listener on.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @Before
    public void onboardedUserAndSpinnerAsOnADevice() {
        // Set before any activity or spinner is built so every spinner in the test reads it;
        // restoreSpinner clears it so later test classes get Robolectric's default.
        System.setProperty(REAL_SPINNER, "true");
        // The two coordinate pairs and the user name are only passed through; the assertions below
        // rely on the name "Ravi Kumar" shown on the profile.
        onboardedUser("ravi", "Ravi Kumar", 12.90, 77.60, 12.97, 77.64);
    }

    @After
    public void restoreSpinner() {
        System.clearProperty(REAL_SPINNER);
    }

    @Test
    public void profileShowsCachedValuesThenTheServersDetails() {
        addVehicle("Swift", "KA01AB1234");
        // Only create() runs here, so the header shows the values cached in prefs before start and
        // resume let the screen ask the server.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).create();
        ProfileActivity profile = controller.get();
        assertEquals("Ravi Kumar", text(profile, R.id.setting_profile_name));
        assertEquals("+91" + pref(R.string.mobileNumber), text(profile, R.id.setting_mobile_no));
        assertEquals("Tech Park", text(profile, R.id.setting_company_name));

        controller.start().resume().visible();
        // The review count stays empty until the server's details arrive, so its first text marks
        // the point where the reply has been applied.
        waitFor(() -> text(profile, R.id.review_count).length() > 0);
        assertEquals("0 Ride | 0 Drive", text(profile, R.id.review_count));
        assertEquals("100%", text(profile, R.id.profile_complete_percentage));
        assertEquals("+91 " + pref(R.string.mobileNumber), text(profile, R.id.setting_mobile_no));
        // The one vehicle added above becomes the spinner's selection as "make number" and the
        // first row of the vehicle list.
        assertEquals("Swift KA01AB1234", ((Spinner) profile.findViewById(R.id.vehicle_list)).getSelectedItem().toString());
        assertEquals("Swift", carName(profile));
        assertTrue(((RadioButton) profile.findViewById(R.id.driver)).isChecked());
    }

    @Test
    public void defaultVehicleAndPaymentOptionAreSaved() {
        addVehicle("Swift", "KA01AB1234");
        addVehicle("Innova", "KA02CD5678");
        ProfileActivity profile = openProfile();
        Spinner spinner = profile.findViewById(R.id.vehicle_list);
        assertEquals("Swift KA01AB1234", spinner.getSelectedItem().toString());
        // Index 1 is Innova, the second vehicle added; with the real-spinner property the listener
        // fires only on a later layout, so the toast is awaited rather than checked at once.
        spinner.setSelection(1);
        waitFor(() -> "Default vehicle updated".equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the server, not from the screen, so this proves the default flag was
        // saved.
        assertTrue(vehicles().stream().anyMatch(v -> v.getDefaultStatus() && v.getMake().equals("Innova")));

        profile.findViewById(R.id.charity).performClick();
        waitFor(() -> "Payment option updated".equals(ShadowToast.getTextOfLatestToast()));
        // The local pref holds AppConstant.CHARITY, while the server's user holds the lowercase
        // "charity".
        assertEquals(AppConstant.CHARITY, pref(R.string.paymentTo));
        assertEquals("charity", user().getData().getUser().getPaymentTo());
    }

    @Test
    public void mobileEditNeedsTenDigitsThenItsOtp() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.setting_mobile_no_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText number = edit.findViewById(R.id.cret_pr_input_fname);
        // Five digits fail the ten-digit check and leave the dialog open with an error on the
        // field.
        number.setText("91234");
        edit.findViewById(R.id.edit_or_done).performClick();
        assertEquals("Enter valid no", number.getError().toString());
        number.setText("9123456789");
        edit.findViewById(R.id.edit_or_done).performClick();

        // A valid number opens a second text dialog, told apart from the first only by its "OTP"
        // title.
        Dialog otp = dialogTitled("OTP");
        String right = otp();
        ((EditText) otp.findViewById(R.id.cret_pr_input_fname)).setText("0000".equals(right) ? "1111" : "0000");
        otp.findViewById(R.id.edit_or_done).performClick();
        // A wrong code brings the dialog back titled "Enter valid OTP"; only the right code then
        // changes the number.
        Dialog again = dialogTitled("Enter valid OTP");
        ((EditText) again.findViewById(R.id.cret_pr_input_fname)).setText(right);
        again.findViewById(R.id.edit_or_done).performClick();
        waitFor(() -> "+91 9123456789".equals(text(profile, R.id.setting_mobile_no)));
        assertEquals("9123456789", pref(R.string.mobileNumber));
        assertTrue(user().getData().getUser().getMobileIsVerified());

        profile.findViewById(R.id.back).performClick();
        // Leaving after a mobile change hands RESULT_OK to whatever opened the profile.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void cameraPictureIsCroppedUploadedAndLoadedBack() throws Exception {
        // Granted before the picture is tapped so the chooser leads straight to the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.profile_image).performClick();
        // Entry 0 is "Take Photo", which choose asserts; the started intent carries the camera's
        // output URI.
        ShadowActivity.IntentForResult camera = choose(profile, 0);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the "photo" where the output URI's last path segment names a file under external
        // storage, standing in for the camera.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        writeJpeg(shot, Color.RED);
        try (Cursor served = app.getContentResolver().query(output, null, null, null, null)) {
            served.moveToFirst();
            // The provider behind the output URI reports the written file's size, so the URI
            // really serves the file the screen will crop.
            assertEquals(shot.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The camera returns no data intent; the picture is read from the EXTRA_OUTPUT location.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(profile);

        ImageView picture = profile.findViewById(R.id.profile_image);
        Bitmap cropped = bitmap(picture);
        assertNotNull(cropped);
        // The upload is done once the saved URL has an "/uploads/" path and the image view holds a
        // bitmap other than the cropped one, i.e. the picture was loaded back.
        waitFor(() -> pref(R.string.profilePicUrl).contains("/uploads/") && bitmap(picture) != cropped);
        assertNotNull(bitmap(picture));
    }

    @Test
    public void vehicleIsAddedWithAPhotoThenViewedEditedAndDeleted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.add_vehicle).performClick();
        CarDetailsActivity car = openCarDetails(profile);
        // An empty form is refused with an error on both the number and the seats.
        car.findViewById(R.id.edit_or_done).performClick();
        assertEquals("Enter vehicle number", error(car, R.id.setting_vehicle_no));
        assertEquals("Enter no of seats", error(car, R.id.setting_vehicle_no_seats));
        fill(car, "KA03EF9012", "Ertiga", "Blue", "0");
        car.findViewById(R.id.edit_or_done).performClick();
        assertEquals("Enter valid no of seats", error(car, R.id.setting_vehicle_no_seats));
        assertTrue(vehicles().isEmpty());

        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "car.jpg");
        writeJpeg(picture, Color.BLUE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.sPath = picture.getPath();
        car.findViewById(R.id.setting_vehicle_image).performClick();
        // Entry 1 of the chooser is the gallery pick; its result carries a media URI that Gallery
        // answers.
        ShadowActivity.IntentForResult gallery = choose(car, 1);
        shadowOf(car).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        crop(car);
        fill(car, "KA03EF9012", "Ertiga", "Blue", "6");
        car.findViewById(R.id.edit_or_done).performClick();
        // The car screen finishes after saving; its result must reach the profile by hand, which
        // then reloads the list.
        returnTo(profile, car);
        waitFor(() -> "Ertiga".equals(carName(profile)));

        // Tapping the card opens the saved vehicle for viewing: the number is shown but not
        // editable.
        profile.findViewById(R.id.card_view).performClick();
        car = openCarDetails(profile);
        assertEquals("KA03EF9012", text(car, R.id.setting_vehicle_no));
        assertFalse(car.findViewById(R.id.setting_vehicle_no).isEnabled());
        ImageView photo = car.findViewById(R.id.setting_vehicle_image);
        // The photo comes back from the server, so the test waits until it is loaded and close to
        // the blue it uploaded.
        waitFor(() -> bitmap(photo) != null && isColour(bitmap(photo), Color.BLUE));
        // The edit button unlocks the form; only the make changes, and the list shows it after the
        // result is handed back.
        car.findViewById(R.id.edit).performClick();
        fill(car, "KA03EF9012", "Ertiga VXi", "Blue", "6");
        car.findViewById(R.id.edit_or_done).performClick();
        returnTo(profile, car);
        waitFor(() -> "Ertiga VXi".equals(carName(profile)));

        // The profile's edit button also opens car details, this time to delete the vehicle.
        profile.findViewById(R.id.edit).performClick();
        car = openCarDetails(profile);
        car.findViewById(R.id.delete).performClick();
        returnTo(profile, car);
        // An empty adapter shows the list was reloaded after deletion, and the server read below
        // confirms it.
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.recycler_View)).getAdapter().getItemCount() == 0);
        assertTrue(vehicles().isEmpty());
    }

    @Test
    public void aPictureTakenOfflineIsGivenBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = openProfile();
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.jpg");
        writeJpeg(photo, Color.RED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.sPath = photo.getPath();
        profile.findViewById(R.id.profile_image).performClick();
        ShadowActivity.IntentForResult gallery = choose(profile, 1);
        // The network goes away after the gallery is picked but before its result, so only the
        // upload after cropping runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        crop(profile);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        // One second of main-looper time lets delayed work after the failed upload run before the
        // picture's state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView picture = profile.findViewById(R.id.profile_image);
        // The picture ends fully opaque and still clickable, so the user can try again.
        assertEquals(1f, picture.getAlpha(), 0f);
        assertTrue(picture.hasOnClickListeners());
    }

    @Test
    public void aVehiclePhotoThatFailsToLoadEndsTheSpinner() {
        MediaType text = MediaType.parse("text/plain");
        // The last part is null, so this vehicle has no photo on the server.
        call(api.addVehicle(header(), RequestBody.create(text, "Swift"), RequestBody.create(text, "KA01AB1234"),
                RequestBody.create(text, "4"), RequestBody.create(text, "White"), null), 201);
        ProfileActivity profile = openProfile();
        waitFor(() -> "Swift".equals(carName(profile)));
        profile.findViewById(R.id.card_view).performClick();
        CarDetailsActivity car = openCarDetails(profile);
        // Opening a saved vehicle shows the progress dialog while its photo loads; the wait below
        // shows that a photo that cannot load still closes it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressbar);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("KA01AB1234", text(car, R.id.setting_vehicle_no));
    }

    /**
     * Set by openCarDetails and read by returnTo; holds the intent and request code of the last
     * car-details launch from the profile.
     */
    private ShadowActivity.IntentForResult mCarRequest;

    /**
     * setup() runs create through resume, and the wait ensures the server's profile reply has
     * landed before the test acts.
     */
    private ProfileActivity openProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.review_count).length() > 0);
        return profile;
    }

    private CarDetailsActivity openCarDetails(ProfileActivity profile) {
        // Takes the profile's next started-for-result activity, asserts its request code is 3, and
        // builds CarDetailsActivity from its intent.
        mCarRequest = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(3, mCarRequest.requestCode);
        return Robolectric.buildActivity(CarDetailsActivity.class, mCarRequest.intent).setup().get();
    }

    /**
     * Waits for the car-details screen to close and hands its result to the profile.
     */
    private void returnTo(ProfileActivity profile, CarDetailsActivity car) {
        waitFor(car::isFinishing);
        // Passes on whatever code and data the car screen set before it finished.
        shadowOf(profile).receiveResult(mCarRequest.intent, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
    }

    /**
     * Writes the four car-details fields in this order; the test passes seats as text so "0" can
     * reach the value check.
     */
    private static void fill(CarDetailsActivity car, String number, String make, String color, String seats) {
        ((EditText) car.findViewById(R.id.setting_vehicle_no)).setText(number);
        ((EditText) car.findViewById(R.id.setting_vehicle_name)).setText(make);
        ((EditText) car.findViewById(R.id.setting_vehicle_color)).setText(color);
        ((EditText) car.findViewById(R.id.setting_vehicle_no_seats)).setText(seats);
    }

    /**
     * Picks an entry of the "Add Photo!" chooser and returns what it started.
     */
    private static ShadowActivity.IntentForResult choose(Activity activity, int which) {
        // Assumes the chooser is the newest dialog; its list adapter and first entry are checked
        // before clicking.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.getListView().getAdapter() instanceof ArrayAdapterWithIcon);
        assertEquals("Take Photo", chooser.getListView().getAdapter().getItem(0));
        // Position and id are both the entry index; null is passed for the row view.
        chooser.getListView().performItemClick(null, which, which);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * The crop screen keeps the picture as it is; its result comes back as Crop.REQUEST_CROP.
     */
    private static void crop(Activity activity) {
        // Asserts the next started activity is the crop request, then answers RESULT_OK with no
        // data so the screen uses its picture as it was.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /**
     * Waits for the screen's text-entry dialog with this title.
     */
    private static Dialog dialogTitled(String title) {
        // The latest dialog may not have a title view, so a missing view counts as not yet shown.
        waitFor(() -> {
            TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.title);
            return shown != null && title.equals(shown.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String error(Activity activity, int id) {
        // Fails with a NullPointerException if the field has no error set.
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The first row of the vehicle list once it is laid out.
     */
    private static String carName(ProfileActivity profile) {
        TextView name = profile.findViewById(R.id.car_name);
        // Null until the list has laid out a row, so callers can poll it inside waitFor.
        return name == null ? null : name.getText().toString();
    }

    private static Bitmap bitmap(ImageView view) {
        // Null while the view shows no picture or a drawable that is not a BitmapDrawable, such as
        // a placeholder.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static boolean isColour(Bitmap bitmap, int colour) {
        // Compares only the centre pixel, summing the absolute gaps of red, green and blue; a
        // decoded (3, 2, 250) against pure blue gives 3 + 2 + 5 = 10, under 60, so JPEG loss
        // passes.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60;
    }

    /**
     * A picture of one colour, as the camera or the gallery would give it.
     */
    private static byte[] jpeg(int colour) {
        // A 120 by 80 bitmap filled with one colour, compressed as JPEG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static void writeJpeg(File file, int colour) throws java.io.IOException {
        // Creates missing parent folders such as DCIM; Files.write replaces a file already there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg(colour));
    }

    private void addVehicle(String make, String number) {
        MediaType text = MediaType.parse("text/plain");
        // Adds a vehicle straight through the API with a green JPEG photo, so tests start with it
        // on the server; a status other than 201 fails the test.
        call(api.addVehicle(header(), RequestBody.create(text, make), RequestBody.create(text, number),
                RequestBody.create(text, "4"), RequestBody.create(text, "White"),
                RequestBody.create(MediaType.parse("image/jpg"), jpeg(Color.GREEN))), 201);
    }

    private List<VehicleDataModel> vehicles() {
        try {
            // Reads the vehicle list from the server; the IOException becomes an AssertionError so
            // callers such as lambdas need no throws clause.
            return LoganSquare.parse(call(api.getAllVehiclesOfUser(header()), 200), VehicleModel.class).getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The gallery as a device's media provider gives it: the picked picture's path as DATA.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so each test sets it before the screen queries; it keeps its last value across
         * tests.
         */
        static String sPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every URI and projection with a single row holding sPath in the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }

        /**
         * The other provider operations do nothing; only query is used by the picking flow.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private UserDetailsModel user() {
        try {
            // Reads the user's details from the server and turns IOException into AssertionError,
            // as vehicles() does.
            return LoganSquare.parse(call(api.getUserDetails(header()), 200), UserDetailsModel.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
