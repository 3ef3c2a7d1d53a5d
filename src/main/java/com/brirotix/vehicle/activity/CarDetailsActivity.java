/*
 * Runs a vehicle details screen that adds, edits or views one vehicle, with the mode chosen in
 * bindViews from the launching intent's extras. A photo comes from the camera or the gallery:
 * permission is checked first, then the picked file is cropped in place at mImageCaptureUri, and
 * the result becomes mProfileBitmap, which setAvatar shows. The done button validates the four
 * text fields into the str fields, and callAddVehicleAPI then uploads them with mProfileBitmap to
 * the add or edit endpoint, as isEditAPI selects. Delete sends mVehicleID. Network outcomes come
 * back through the ResponseListener callbacks, which close the progress bar or finish the screen,
 * returning a result when flagFromWhichActivity is 1.
 */
package com.brirotix.vehicle.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.model.data.VehicleDataModel;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DrawableUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.ImageUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.vehicle.adapter.ArrayAdapterWithIcon;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Serves as its own click listener, permission result receiver (PermissionProducer) and network
 * callback receiver (ResponseListener), so every async path returns to methods of this class.
 */
public class CarDetailsActivity extends BaseActivity implements View.OnClickListener, PermissionProducer, ResponseListener {
    String strVehicleNumber, strCarModel, strNoOfSeats, strColor;
    TextView txtTitle;
    ImageView ivDelete;
    ImageView ivDone;
    ImageView ivEdit;
    EditText edtVehicleNo;
    EditText edtCarModel;
    EditText edtColor;
    EditText edtNoOfSeats;
    ImageView ivCarImage;
    ImageView ivAddImage;
    /**
     * The request codes are distinct so onActivityResult can tell camera, gallery and crop results
     * apart; Crop.REQUEST_CROP is the fourth code handled there.
     */
    private static final int CROPED_IMAGE_FROM_GALLERY = 100;
    private static final int PICK_GALLERY_IMAGE_REQUEST_CODE = 200;
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 300;
    /**
     * Holds the camera's output file or the rewritten gallery copy; the crop reads and writes this
     * same URI, and the crop result decodes its path.
     */
    private Uri mImageCaptureUri;
    int viewFor = 0; // 0 - ADD, 1 - EDIT, 2 - VIEW
    String mVehicleID;
    /**
     * Set only by choiceAvatarFromCamera; a camera result starts a crop only when it is non-null.
     */
    private String path;
    /**
     * True in edit and view modes, so that pressing done calls editVehicle with mVehicleID instead
     * of addVehicle.
     */
    boolean isEditAPI = false;
    VehicleDataModel mVehicleModel;
    /**
     * Filled by the Glide load, the crop result or the gallery fallback; mValidateForm puts the
     * placeholder here when it is null, so an upload always has a bitmap to write.
     */
    Bitmap mProfileBitmap = null;
    File flCarImage;
    /**
     * Keeps its earlier value when ImageUtils returns no file, and is passed to the API as it
     * stands.
     */
    RequestBody mVehicleImage;
    int flagFromWhichActivity = 0;// 0 means came from another page
    //  1 means came from profile or home screen, a result is returned to it
    IPermissionHandler iPermissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup lives in bindViews, which builds the layout and picks the mode.
        bindViews();
    }

    private void bindViews() {
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_car_details);
        setVectorDrawableTextViewLeft();
        // Permission requests go through this handler; granted or denied outcomes return via
        // onReceivedPermissionStatus.
        iPermissionHandler= RequestPermission.newInstance(this);
        txtTitle = findViewById(R.id.title);
        ivEdit = findViewById(R.id.edit);
        ivEdit.setOnClickListener(this);
        ivDone = findViewById(R.id.edit_or_done);
        ivDone.setOnClickListener(this);
        ivDelete = findViewById(R.id.delete);
        ivDelete.setOnClickListener(this);
        edtVehicleNo = findViewById(R.id.setting_vehicle_no);
        edtCarModel = findViewById(R.id.setting_vehicle_name);
        edtColor = findViewById(R.id.setting_vehicle_color);
        edtNoOfSeats = findViewById(R.id.setting_vehicle_no_seats);
        ivCarImage = findViewById(R.id.setting_vehicle_image);
        ivCarImage.setOnClickListener(this);
        ivAddImage = findViewById(R.id.add_image);
        ivAddImage.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // With no extras the screen opens in add mode, the same as an explicit ADD request.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String FOR = bundle.getString(AppConstant.FOR);
            // Only the profile and home callers set the flag to 1, which makes showDialog and
            // onBackPressed return a result; an absent key leaves the default 0.
            if (bundle.containsKey(AppConstant.FROM_ACTIVITY)) {
                if (bundle.getString(AppConstant.FROM_ACTIVITY).equals(AppConstant.PROFILE_ACTIVITY)) {
                    flagFromWhichActivity = 1;
                } else if (bundle.getString(AppConstant.FROM_ACTIVITY).equals(AppConstant.HOME_ACTIVITY)) {
                    flagFromWhichActivity = 1;
                } else {
                    flagFromWhichActivity = 0;
                }

            }
            // The mode comes from which constant FOR ends with, tested as ADD, then EDIT, then
            // VIEW.
            if (FOR.endsWith(AppConstant.ADD)) {
                viewFor = 0;
                isEditAPI = false;
                createAddView();
            } else if (FOR.endsWith(AppConstant.EDIT)) {

                // Edit mode fills the fields from the serialized model before enabling them, and
                // shows the add-image button.
                mVehicleModel = (VehicleDataModel) bundle.getSerializable(AppConstant.VEHICLE_DETAILS);
                setVehicleData(mVehicleModel);
                viewFor = 1;
                isEditAPI = true;
                createEditView();
                ivAddImage.setVisibility(View.VISIBLE);
            } else if (FOR.endsWith(AppConstant.VIEW)) {
                // View mode also sets isEditAPI, so tapping edit and then done sends an edit
                // request for the same vehicle id.
                mVehicleModel = (VehicleDataModel) bundle.getSerializable(AppConstant.VEHICLE_DETAILS);
                setVehicleData(mVehicleModel);
                viewFor = 2;
                isEditAPI = true;
                createView();
            }

        } else {
            viewFor = 0;
            isEditAPI = false;
            createAddView();
        }

    }

    /**
     * Copies the model into the fields and keeps its id for the edit and delete calls. The photo
     * URL is base_url followed by the model's photo path. The progress bar started here is
     * dismissed when Glide delivers the bitmap or fails to load it.
     */
    private void setVehicleData(VehicleDataModel mVehicleModel) {
        edtVehicleNo.setText(mVehicleModel.getNumber());
        edtCarModel.setText(mVehicleModel.getMake());
        txtTitle.setText(mVehicleModel.getMake());
        edtColor.setText(mVehicleModel.getColor());
        edtNoOfSeats.setText(mVehicleModel.getSeats());
        mVehicleID = mVehicleModel.getId();
        String ImageUrl = getString(R.string.base_url) + mVehicleModel.getPhoto();
        Log.e(TAG, "ImageUrl: " + ImageUrl);
        showProgressbar();
        // The custom target stores the loaded bitmap in mProfileBitmap, so an edit submitted
        // without picking a new photo uploads the picture already shown.
        Glide.with(this).load(ImageUrl).asBitmap()
                .placeholder(R.drawable.car_placeholder).into(new BitmapImageViewTarget(ivCarImage) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                mProfileBitmap = resource;
                dismissProgressbar();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                dismissProgressbar();
            }
        });
    }

    /**
     * Makes the four fields editable with yellow underlines and swaps the edit icon for done; it
     * reattaches the image click that createView removes.
     */
    private void createEditView() {
        ivCarImage.setOnClickListener(this);
        edtVehicleNo.setEnabled(true);
        edtCarModel.setEnabled(true);
        edtColor.setEnabled(true);
        edtNoOfSeats.setEnabled(true);
        setDoneImage();
        setEditTextBorderColor(edtVehicleNo, R.color.yellow);
        setEditTextBorderColor(edtCarModel, R.color.yellow);
        setEditTextBorderColor(edtColor, R.color.yellow);
        setEditTextBorderColor(edtNoOfSeats, R.color.yellow);
    }

    /**
     * Tints the field's existing background with SRC_ATOP and sets it back; API levels above
     * JELLY_BEAN use setBackground, older ones the deprecated setBackgroundDrawable.
     */
    private void setEditTextBorderColor(EditText edtText, int color) {
        Drawable drawable = edtText.getBackground();
        drawable.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            edtText.setBackground(drawable);
        } else {
            edtText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Read-only mode: fields are disabled, the image no longer opens the chooser, and a
     * transparent tint hides the underlines.
     */
    private void createView() {
        ivCarImage.setOnClickListener(null);
        edtVehicleNo.setEnabled(false);
        edtCarModel.setEnabled(false);
        edtColor.setEnabled(false);
        edtNoOfSeats.setEnabled(false);
        setEditTextBorderColor(edtVehicleNo, R.color.transparent);
        setEditTextBorderColor(edtCarModel, R.color.transparent);
        setEditTextBorderColor(edtColor, R.color.transparent);
        setEditTextBorderColor(edtNoOfSeats, R.color.transparent);
    }

    /**
     * Builds on the edit view, then cancels any Glide load on the image, hides add-image and
     * delete, empties the fields and shows the camera drawable as a prompt.
     */
    private void createAddView() {
        createEditView();
        Glide.clear(ivCarImage);
        ivAddImage.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        edtVehicleNo.setText("");
        edtCarModel.setText("");
        edtColor.setText("");
        edtNoOfSeats.setText("");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            ivCarImage.setBackground(ContextCompat.getDrawable(this, R.drawable.camera));
        } else {
            ivCarImage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.camera));
        }
    }

    private void setDoneImage() {
        ivDone.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the edit icon's space, so the toolbar layout does not
        // shift.
        ivEdit.setVisibility(View.INVISIBLE);
    }

    private void setVectorDrawableTextViewLeft() {
        TextView setting_car_make = findViewById(R.id.setting_car_make);
        TextView setting_car_color = findViewById(R.id.setting_car_color);
        TextView setting_no_of_seats = findViewById(R.id.setting_no_of_seats);
        TextView setting_image_of_the_car = findViewById(R.id.setting_image_of_the_car);
        DrawableUtils.getInstance().setDrawableLeft(setting_car_make, R.drawable.information);
        DrawableUtils.getInstance().setDrawableLeft(setting_car_color, R.drawable.invert_colors);
        DrawableUtils.getInstance().setDrawableLeft(setting_no_of_seats, R.drawable.seat_recline_extra);
        DrawableUtils.getInstance().setDrawableLeft(setting_image_of_the_car, R.drawable.ic_insert_photo_black_24dp);
    }

    /**
     * Both image views open the chooser; done needs the network and a valid form before any
     * request; edit only changes the view; delete needs the network only.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_vehicle_image:
                showChooserDialog();
                break;
            case R.id.add_image:
                showChooserDialog();
                break;
            case R.id.edit_or_done:
                if (checkNetWork()) {
                    if (mValidateForm()) {
                        callAddVehicleAPI();
                    }
                }
                break;
            case R.id.edit:
                createEditView();
                if (viewFor == 2) {
                    ivAddImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.delete:
                if (checkNetWork()) {
                    deleteVehicleAPI();
                }
                break;

        }
    }

    private void deleteVehicleAPI() {
        showProgressbar();
        Log.e(TAG, "deleteVehicleAPI:");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The authorization header is the header format string filled with the stored token; flag
        // 2 is handed back in the callbacks, which ignore it.
        Call<ResponseBody> call = apiService.deleteVehicleFromUserProfile(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mVehicleID);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
    }

    /**
     * Copies all four fields into the str fields that callAddVehicleAPI sends. Each check runs on
     * its own so every error shows at once; for example, an empty color gives resultCount 3 and
     * returns false. The placeholder swap happens even when validation fails.
     */
    private boolean mValidateForm() {
        strVehicleNumber = edtVehicleNo.getText().toString();
        strCarModel = edtCarModel.getText().toString();
        strColor = edtColor.getText().toString();
        strNoOfSeats = edtNoOfSeats.getText().toString();
        int resultCount = 0;
        if (mValidateIndividual(strVehicleNumber, "Enter vehicle number", edtVehicleNo)) {
            resultCount++;
        }
        if (mValidateIndividual(strCarModel, "Enter vehicle make and model", edtCarModel)) {
            resultCount++;
        }
        if (mValidateIndividual(strColor, "Enter vehicle color", edtColor)) {
            resultCount++;
        }
        if (mValidateIndividualInt(strNoOfSeats, "Enter no of seats", edtNoOfSeats)) {
            resultCount++;
        }
        if (mProfileBitmap == null)
            mProfileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_placeholder);
        return resultCount == 4;
    }

    /**
     * Empty or whitespace-only text shows msg; otherwise the text is parsed, so "0" shows "Enter
     * valid no of seats" while "4" passes and clears the error.
     */
    private boolean mValidateIndividualInt(String value, String msg, EditText mEditText) {
        boolean result = false;
        if (value.trim().isEmpty()) {
            mEditText.setError(msg);
        } else {
            int noOfSeats = Integer.parseInt(value);
            if (noOfSeats > 0) {
                mEditText.setError(null);
                result = true;
            } else {
                mEditText.setError("Enter valid no of seats");
            }

        }
        return result;
    }

    /**
     * Whitespace-only input counts as empty; a passing field has its earlier error cleared.
     */
    private boolean mValidateIndividual(String value, String msg, EditText mEditText) {
        boolean result;
        if (value.trim().isEmpty()) {
            mEditText.setError(msg);
            result = false;
        } else {
            mEditText.setError(null);
            result = true;
        }
        return result;
    }

    /**
     * Writes mProfileBitmap to a file sent as an image/jpg part, with the text fields as
     * text/plain parts. Edit adds the vehicle id as the first part and uses flag 1; add uses flag
     * 0.
     */
    private void callAddVehicleAPI() {
        showProgressbar();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        try {
            if (mProfileBitmap != null) {
                flCarImage = ImageUtils.getInstance().getFileFromBitmap(getActivity(), mProfileBitmap);
                if (flCarImage != null)
                    mVehicleImage = RequestBody.create(MediaType.parse("image/jpg"), flCarImage);
            }
            RequestBody VehicleNumber = RequestBody.create(MediaType.parse("text/plain"),
                    strVehicleNumber);
            RequestBody CarModel = RequestBody.create(MediaType.parse("text/plain"),
                    strCarModel);
            RequestBody Color = RequestBody.create(MediaType.parse("text/plain"),
                    strColor);
            RequestBody NoOfSeats = RequestBody.create(MediaType.parse("text/plain"),
                    strNoOfSeats);
            if (isEditAPI) {
                Log.e(TAG, "callEditVehicleAPI:");
                RequestBody VehicleID = RequestBody.create(MediaType.parse("text/plain"),
                        mVehicleID);
                Call<ResponseBody> call = apiService.editVehicle(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), VehicleID, CarModel, VehicleNumber, NoOfSeats, Color, mVehicleImage);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } else {
                Log.e(TAG, "callAddVehicleAPI:");
                Call<ResponseBody> call = apiService.addVehicle(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), CarModel, VehicleNumber, NoOfSeats, Color, mVehicleImage);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);

            }

        } catch (IOException e) {
            // No request was enqueued, so no callback will close the progress bar; it is closed
            // here.
            dismissProgressbar();
            e.printStackTrace();
        }

    }

    /**
     * The order of items and icons must match the switch below: index 0 opens the camera and index
     * 1 the gallery.
     */
    private void showChooserDialog() {
        String[] items = {"Take Photo", "Choose from Library"};
        Integer[] itemIcons = {R.drawable.ic_menu_camera, R.drawable.ic_menu_gallery};
        ListAdapter adapter = new ArrayAdapterWithIcon(this, items, itemIcons);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlterDialog);
        builder.setTitle("Add Photo!");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        choiceAvatarFromGallery();
                        break;
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On versions above Marshmallow, as CommonUtils reports, the camera permission is requested
     * first, and a grant reaches choiceAvatarFromCamera through onReceivedPermissionStatus.
     */
    private void openCamera() {
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            iPermissionHandler.callCameraPermissionHandler();
        } else {
            choiceAvatarFromCamera();
        }
    }

    /**
     * Same pattern for storage: a grant leads to callGalleryPic, while older versions open the
     * gallery at once.
     */
    public void choiceAvatarFromGallery() {
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            iPermissionHandler.callStoragePermissionHandler();
        } else {
            callGalleryPic();
        }
    }

    /**
     * Passes a file URI on external storage as EXTRA_OUTPUT, so the camera writes the full image
     * there for the crop to read; any failure is only tracked.
     */
    public void choiceAvatarFromCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            path = Environment.getExternalStorageDirectory() + "/" + ImageUtils.getInstance().newFileNamePart() + "vehicle.jpg";
            Log.e(TAG, "Path: " + path);
            mImageCaptureUri = Uri.fromFile(new File(path));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            ExceptionTracker.track(e);
        }
    }

    /**
     * Opens a picker over external images; when no app handles it, a message is shown instead.
     */
    private void callGalleryPic() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PICK_GALLERY_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            showMessage("Application not found");
            e.printStackTrace();
        }
    }

    /**
     * Gallery and camera results both end in a crop on mImageCaptureUri, and the crop result is
     * decoded into mProfileBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_GALLERY_IMAGE_REQUEST_CODE:
                //comes from gallery
                if (data != null) {
                    // Get the Image from data
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};


                    // Looks up the DATA column to turn the picked content URI into a file path for
                    // rotateBitmap.
                    Cursor cursor = getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    // A rotated copy is written to DCIM under a new "resize" name, so the crop
                    // edits this copy and not the user's original.
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, "resize" + ImageUtils.getInstance().newFileNamePart() + ".jpg");


                    // write the rotated bitmap into a new file
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        Log.e(TAG, "PICK_GALLERY_IMAGE_REQUEST_CODE before compress  :");
                        Bitmap bitmap = ImageUtils.getInstance().rotateBitmap(picturePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        Log.e(TAG, "PICK_GALLERY_IMAGE_REQUEST_CODE after compress  :");
                        fOut.flush();
                        fOut.close();
                        bitmap.recycle();

                        bitmap.recycle();
                        Log.d(TAG, "new path " + file.getAbsolutePath());

                    } catch (Exception e) {

                        // fall back to the picked image without cropping
                        try {
                            // The break leaves the switch, so the uncropped picture is shown and
                            // no crop starts.
                            mProfileBitmap = ImageUtils.getInstance().compressBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()), 600);
                            setAvatar();
                            break;
                        } catch (IOException e1) {
                            ExceptionTracker.track(e1);
                            ExceptionTracker.track(e);
                            // Neither way gave a picture, so no crop is started on the file.
                            break;
                        }
                    }

                    // The crop reads and overwrites this copy with a 120:80 (3:2) aspect, and is
                    // skipped when the path lookup returned null.
                    mImageCaptureUri = Uri.fromFile(file);
                    if (picturePath != null) {
                        Crop.of(mImageCaptureUri,
                                mImageCaptureUri).withAspect(120, 80)
                                .start(getActivity());
                    }
                }
                break;
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:

                // The captured file sits at mImageCaptureUri; RESULT_CANCELED does nothing, and
                // any other code shows a failure message.
                if (resultCode == RESULT_OK) {
                    if (path != null) {
                        Crop.of(mImageCaptureUri, mImageCaptureUri)
                                .withAspect(120, 80).start(getActivity());
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // User cancelled the image capture
                } else {
                    showMessage("Sorry! Failed to capture image");
                }
                break;
            case Crop.REQUEST_CROP:


                // Only a confirmed crop replaces the picture, decoded from the file the crop
                // overwrote; a cancelled crop keeps the earlier bitmap.
                if (resultCode == RESULT_OK) {


                    Log.d(TAG, "path " + mImageCaptureUri.getPath());
                    mProfileBitmap = BitmapFactory.decodeFile(mImageCaptureUri.getPath());
                    Log.d(TAG, " mProfileBitmap:  " + mProfileBitmap);
                    mProfileBitmap = ImageUtils.getInstance().compressBitmap(mProfileBitmap, 600);
                    setAvatar();
                }

                break;
        }
    }

    private void setAvatar() {

        ivCarImage.setVisibility(View.VISIBLE);
        // Clearing Glide first cancels a pending load that could otherwise replace the chosen
        // bitmap later.
        Glide.clear(ivCarImage);
        ivCarImage.setImageBitmap(mProfileBitmap);

    }

    /**
     * A denial does nothing here; onRequestPermissionsResult has already shown "Denied".
     */
    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
        switch (code) {
            case AppConstant.PERMISSIONS_REQUEST_CAMERA: // camera permission
                if (isGranted) {
                    choiceAvatarFromCamera();
                }
                break;
            case RequestPermission.PERMISSIONS_REQUEST_STORAGE: // storage permission
                if (isGranted) {
                    callGalleryPic();
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case AppConstant.PERMISSIONS_REQUEST_CAMERA:
                // Only the first grant result is checked; an empty array, as when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_CAMERA,
                            true);
                } else {
                    showMessage("Denied");
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_CAMERA,
                            false);
                }

                break;

            case RequestPermission.PERMISSIONS_REQUEST_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_STORAGE,
                            true);
                } else {
                    showMessage("Denied");
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_STORAGE,
                            false);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        // The callbacks only close the progress bar and ignore the flag, so add, edit and delete
        // are handled alike.
        dismissProgressbar();
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        // After a success dialog the screen closes; profile and home callers also get RESULT_OK
        // with CAR_DETAILS_UPDATED set to true.
        showDialog();
        if (flagFromWhichActivity == 1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(AppConstant.CAR_DETAILS_UPDATED, true);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        // Delegates to the BaseActivity overload that takes a boolean.
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        // Delegates to the BaseActivity version with the response text.
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        // A logout from any request is handled by BaseActivity.showLogOut.
        showLogOut();
    }

    @Override
    public void onBackPressed() {
        // Profile and home callers get RESULT_CANCELED with an empty intent; the screen finishes
        // directly rather than through the superclass.
        if (flagFromWhichActivity == 1) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();
    }
}
