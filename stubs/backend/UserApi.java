// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Part;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.on;

/**
 * Sign-in, the user's profile, mobile number and its OTP, office, session, profile picture,
 * vehicles, and the terms of use page.
 */
final class UserApi {
    private UserApi() {
    }

    static void register() {
        on("GET", "/facebookauth", false, UserApi::facebookAuth);
        on("POST", "/googleAuth", false, r -> socialAuth(r, "google"));
        on("POST", "/linkedinAuth", false, r -> socialAuth(r, "linkedin"));
        on("GET", "/user", true, UserApi::getUser);
        on("PUT", "/user", true, UserApi::editUser);
        on("GET", "/user/logout", true, UserApi::logout);
        on("GET", "/terms", false, UserApi::terms);
        on("POST", "/user/mobile", true, UserApi::deviceToken);
        on("PUT", "/user/mobile", true, UserApi::addMobile);
        on("GET", "/user/mobile/otp", true, UserApi::getOtp);
        on("POST", "/user/mobile/otp", true, UserApi::sendOtp);
        on("PATCH", "/user/mobile/otp", true, UserApi::verifyOtp);
        on("PUT", "/user/office", true, UserApi::setOffice);
        on("POST", "/user/profilePic", true, UserApi::profilePic);
        on("GET", "/vehicle", true, UserApi::vehicles);
        on("POST", "/vehicle", true, r -> saveVehicle(r, false));
        on("PUT", "/vehicle", true, r -> saveVehicle(r, true));
        on("DELETE", "/vehicle", true, UserApi::deleteVehicle);
    }

    // ----- sign-in -----

    /**
     * GET /facebookauth?access_token=: the token is the only identity the app sends, so the
     * Facebook account is keyed by it.
     */
    private static Reply facebookAuth(Request r) {
        String token = r.query("access_token");
        if (token == null || token.trim().isEmpty())
            return Reply.error(400, "access_token is required");
        return signIn("facebook:" + token.trim(), null, "Facebook User", null);
    }

    /**
     * POST /googleAuth and /linkedinAuth with {displayName, email, id, imageUrl}.
     */
    private static Reply socialAuth(Request r, String provider) {
        String id = r.jsonString("id");
        String email = r.jsonString("email");
        if ((id == null || id.isEmpty()) && (email == null || email.isEmpty()))
            return Reply.error(400, "id or email is required");
        return signIn(id == null || id.isEmpty() ? null : provider + ":" + id, email,
                r.jsonString("displayName"), r.jsonString("imageUrl"));
    }

    /**
     * Finds the user by the sign-in account, else by email, else creates one; then opens a new
     * session. Replies model.LoginModel {token, data: UserData}.
     */
    private static Reply signIn(String account, String email, String displayName, String imageUrl) {
        Store store = Store.get();
        Store.User user = null;
        for (Store.User each : store.mUsers.values()) {
            if (account != null && each.mAccounts.contains(account)) {
                user = each;
                break;
            }
        }
        if (user == null && email != null && !email.isEmpty()) {
            for (Store.User each : store.mUsers.values()) {
                if (email.equalsIgnoreCase(each.mEmail)) {
                    user = each;
                    break;
                }
            }
        }
        if (user == null) {
            user = store.newUser();
            String[] names = displayName == null ? new String[]{""} : displayName.trim().split("\\s+", 2);
            user.mFirstName = names[0];
            user.mLastName = names.length > 1 ? names[1] : "";
        }
        if (account != null)
            user.mAccounts.add(account);
        if ((user.mEmail == null || user.mEmail.isEmpty()) && email != null)
            user.mEmail = email;
        if ((user.mProfilePic == null || user.mProfilePic.isEmpty()) && imageUrl != null)
            user.mProfilePic = imageUrl;
        String token = store.newToken();
        store.mSessions.put(token, user.mId);
        return Reply.ok(Json.obj("token", token, "data", Views.user(store, user, true)));
    }

    private static Reply logout(Request r) {
        Store.get().mSessions.remove(r.mToken);
        return Reply.message("Logged out");
    }

    /**
     * The terms of use page that the sign-in screen and Settings open in the browser.
     */
    private static Reply terms(Request r) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms of use</title></head><body>"
                + "<h1>Terms of use</h1>"
                + "<p>Drivers offer the free seats of their own car on the routes they drive anyway; riders join those rides.</p>"
                + "<p>Each user keeps to the times they agree, treats the others with respect and pays the share the app shows.</p>"
                + "<p>Rides are arranged between users; the app only brings them together.</p>"
                + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ----- the user -----

    /**
     * GET /user: home.model.model.UserDataSyncModel, which also satisfies model.UserDetailsModel
     * (user with profileProgress, rides, drives, vehicles as VehicleDataModel).
     */
    private static Reply getUser(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        List<Object> vehicles = new ArrayList<>();
        for (Store.Vehicle vehicle : store.vehiclesOf(user)) {
            vehicles.add(Views.vehicle(user, vehicle));
        }
        Map<String, Object> data = Json.obj(
                "user", Views.user(store, user, false),
                "rides", store.ridesOf(user.mId),
                "drives", store.drivesOf(user.mId),
                "vehicles", vehicles,
                "version", Json.obj("android", store.mAndroidVersion),
                "driverPayment", Json.obj(
                        "status", user.mDue > 0,
                        "totalAmount", Views.amount(user.mDue),
                        "message", user.mDue > 0 ? "You have collected Rs " + Views.amount(user.mDue)
                                + " for charity from your riders. Please pay it." : null),
                "ride", Json.obj());
        Store.Ride drive = store.activeDriveOf(user);
        List<Object> upcomingDrives = new ArrayList<>();
        data.put("drive", drive == null ? Json.obj() : Views.drive(store, drive));
        if (drive != null && drive.mStatus == Store.Ride.SCHEDULED)
            upcomingDrives.add(Json.obj("id", drive.mId, "time", Views.time(drive.mStarts)));
        data.put("upcomingDrives", upcomingDrives);
        Store.Ride ride = store.activeRideOf(user);
        List<Object> upcomingRides = new ArrayList<>();
        if (ride != null) {
            if (ride.rider(user.mId).mStarted)
                upcomingRides.add(Json.obj("id", ride.mId));
            else
                data.put("waitingRide", Views.drive(store, ride));
        }
        data.put("upcomingRides", upcomingRides);
        return Reply.ok(Json.obj("data", data));
    }

    /**
     * PUT /user, form type = defaultVehicle | paymentTo | mobile with the field of that name.
     */
    private static Reply editUser(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        String type = r.form("type");
        if ("defaultVehicle".equals(type)) {
            Store.Vehicle vehicle = store.mVehicles.get(String.valueOf(r.form("defaultVehicle")));
            if (vehicle == null || !vehicle.mUserId.equals(user.mId))
                return Reply.error(404, "Vehicle not found");
            user.mDefaultVehicleId = vehicle.mId;
            return Reply.message("Default vehicle updated");
        } else if ("paymentTo".equals(type)) {
            String paymentTo = String.valueOf(r.form("paymentTo")).trim().toLowerCase();
            if (!paymentTo.equals("driver") && !paymentTo.equals("charity"))
                return Reply.error(400, "Payment must go to driver or charity");
            user.mPaymentTo = paymentTo;
            return Reply.message("Payment option updated");
        } else if ("mobile".equals(type)) {
            return setMobile(user, r.form("mobile"), 201);
        }
        return Reply.error(400, "Unknown type");
    }

    /**
     * A new mobile number is unverified until its OTP comes back.
     */
    private static Reply setMobile(Store.User user, String mobile, int status) {
        if (mobile == null || mobile.trim().isEmpty())
            return Reply.error(400, "Mobile number is required");
        user.mMobile = mobile.trim();
        user.mMobileIsVerified = false;
        // Nothing is sent to the number in this stub, though the reply says an OTP was sent; the
        // code is only kept on the user, where GET /user/mobile/otp reads it back and PATCH
        // /user/mobile/otp checks it.
        user.mOtp = Store.get().newOtp();
        return Reply.json(status, Json.obj("message", "OTP sent to " + user.mMobile));
    }

    /**
     * POST /user/mobile {platform, token}: the device's push token.
     */
    private static Reply deviceToken(Request r) {
        r.mUser.mPlatform = r.jsonString("platform");
        r.mUser.mDeviceToken = r.jsonString("token");
        return Reply.message("Device token updated");
    }

    /**
     * PUT /user/mobile {mobile}: 200 (MobileNoActivity goes on in onSuccess).
     */
    private static Reply addMobile(Request r) {
        return setMobile(r.mUser, r.jsonString("mobile"), 200);
    }

    /**
     * POST /user/mobile/otp: a new OTP for the user's number.
     */
    private static Reply sendOtp(Request r) {
        if (r.mUser.mMobile == null)
            return Reply.error(400, "Add your mobile number first");
        // As in setMobile, this only replaces the stored OTP, so an older code stops matching;
        // nothing goes to the number.
        r.mUser.mOtp = Store.get().newOtp();
        return Reply.message("OTP sent to " + r.mUser.mMobile);
    }

    /**
     * GET /user/mobile/otp (development): the OTP last sent, as OtpVerficationRequest {otp}.
     */
    private static Reply getOtp(Request r) {
        if (r.mUser.mOtp == null)
            return Reply.error(404, "No OTP was sent");
        return Reply.ok(Json.obj("otp", r.mUser.mOtp));
    }

    /**
     * PATCH /user/mobile/otp {otp}: verifies the number; replies UserPersonalData.
     */
    private static Reply verifyOtp(Request r) {
        Store.User user = r.mUser;
        String otp = r.jsonString("otp");
        if (user.mOtp == null || otp == null || !user.mOtp.equals(otp.trim()))
            return Reply.error(400, "Invalid OTP");
        user.mOtp = null;
        user.mMobileIsVerified = true;
        return Reply.ok(Views.personalData(Store.get(), user));
    }

    /**
     * PUT /user/office {name, location, latlong: [latitude, longitude]}.
     */
    private static Reply setOffice(Request r) {
        String name = r.jsonString("name");
        double[] latLng = Json.pair(r.json().get("latlong"));
        if (name == null || name.trim().isEmpty() || latLng == null)
            return Reply.error(400, "Office name and location are required");
        String location = r.jsonString("location");
        r.mUser.mOffice = new Store.Place(name.trim(), location == null ? name.trim() : location, latLng[0], latLng[1]);
        return Reply.message("Office updated");
    }

    /**
     * POST /user/profilePic, multipart part "profilePic": stored and served at /uploads/.
     */
    private static Reply profilePic(Request r) {
        Part part = r.parts().get("profilePic");
        if (part == null || part.mData.length == 0)
            return Reply.error(400, "Profile picture is required");
        r.mUser.mProfilePic = r.baseUrl() + saveUpload(part, "profile");
        return Reply.message("Profile picture updated");
    }

    /**
     * Keeps an uploaded file; returns its path relative to the server root.
     */
    private static String saveUpload(Part part, String prefix) {
        Store store = Store.get();
        String name = store.newId(prefix) + ".jpg";
        store.mUploads.put(name, part.mData);
        return "uploads/" + name;
    }

    // ----- vehicles -----

    private static Reply vehicles(Request r) {
        List<Object> list = new ArrayList<>();
        for (Store.Vehicle vehicle : Store.get().vehiclesOf(r.mUser)) {
            list.add(Views.vehicle(r.mUser, vehicle));
        }
        return Reply.ok(Json.obj("data", list));
    }

    /**
     * POST /vehicle (add) and PUT /vehicle (edit, part "id"), multipart parts make, number,
     * seats, color and an optional photo. The user's first vehicle becomes the default one.
     */
    private static Reply saveVehicle(Request r, boolean edit) {
        Store store = Store.get();
        Store.Vehicle vehicle;
        if (edit) {
            vehicle = store.mVehicles.get(String.valueOf(r.partText("id")));
            if (vehicle == null || !vehicle.mUserId.equals(r.mUser.mId))
                return Reply.error(404, "Vehicle not found");
        } else {
            vehicle = new Store.Vehicle();
            vehicle.mUserId = r.mUser.mId;
        }
        String make = r.partText("make");
        String number = r.partText("number");
        String seats = r.partText("seats");
        String color = r.partText("color");
        if (!edit && (isBlank(make) || isBlank(number) || isBlank(seats)))
            return Reply.error(400, "Make, number and seats are required");
        if (seats != null && !seats.trim().matches("[1-9][0-9]*"))
            return Reply.error(400, "Seats must be a number above 0");
        if (make != null)
            vehicle.mMake = make.trim();
        if (number != null)
            vehicle.mNumber = number.trim();
        if (seats != null)
            vehicle.mSeats = seats.trim();
        if (color != null)
            vehicle.mColor = color.trim();
        Part photo = r.parts().get("photo");
        if (photo != null && photo.mData.length > 0)
            vehicle.mPhoto = saveUpload(photo, "vehicle");
        if (!edit) {
            vehicle.mId = store.newId("vehicle");
            store.mVehicles.put(vehicle.mId, vehicle);
            if (r.mUser.mDefaultVehicleId == null)
                r.mUser.mDefaultVehicleId = vehicle.mId;
            return Reply.message("Vehicle added");
        }
        return Reply.message("Vehicle updated");
    }

    /**
     * DELETE /vehicle, form field id.
     */
    private static Reply deleteVehicle(Request r) {
        Store store = Store.get();
        Store.Vehicle vehicle = store.mVehicles.get(String.valueOf(r.form("id")));
        if (vehicle == null || !vehicle.mUserId.equals(r.mUser.mId))
            return Reply.error(404, "Vehicle not found");
        store.mVehicles.remove(vehicle.mId);
        if (vehicle.mId.equals(r.mUser.mDefaultVehicleId)) {
            List<Store.Vehicle> left = store.vehiclesOf(r.mUser);
            r.mUser.mDefaultVehicleId = left.isEmpty() ? null : left.get(0).mId;
        }
        return Reply.message("Vehicle deleted");
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
