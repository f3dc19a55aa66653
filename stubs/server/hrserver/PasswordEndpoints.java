package hrserver;

import com.google.gson.JsonObject;

import java.io.IOException;

import static hrserver.HrServer.API;

/**
 * Password group (api/Account): PutFirstLoginUser, PutForgetPassword, PutChangePassword. The
 * first two prove the person with the last 4 characters of the employee's id_card
 * followed by the last 4 of the birthday (sent together as PASSWORD). The new password is kept in
 * the loaded data, so it holds for later logins until reset(). Failures are HTTP 400 with a body
 * of the one key "Message": the password screen reads the first key and then expects the object
 * to end (ZUtil.getLoginPageError), so appErrorCode is left out. The app toasts the message and,
 * for PutForgetPassword, counts the failure towards the lock.
 */
public final class PasswordEndpoints {
    static final String WRONG_DIGITS = "身份证号或出生日期后4位不正确";
    static final String WRONG_OLD_PASSWORD = "旧密码不正确";
    static final String NOT_MATCHING = "两次输入的新密码不一致";

    private final HrServer server;

    private PasswordEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        PasswordEndpoints g = server.addGroup(PasswordEndpoints.class, new PasswordEndpoints(server));
        server.route("PUT", API + "Account/PutFirstLoginUser", r -> messageOnly(g::firstLogin, r));
        server.route("PUT", API + "Account/PutForgetPassword", r -> messageOnly(g::forgetPassword, r));
        server.route("PUT", API + "Account/PutChangePassword", r -> messageOnly(g::changePassword, r));
    }

    /** Answers an ApiError as {"Message": ...} alone. */
    private static Object messageOnly(HrServer.Handler handler, HrServer.Request r) throws IOException {
        try {
            return handler.handle(r);
        } catch (HrServer.ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("Message", e.getMessage());
            return HrServer.json(e.httpStatus, body);
        }
    }

    /** PutFirstLoginUser: sets the password and clears first_login. */
    private JsonObject firstLogin(HrServer.Request r) {
        JsonObject emp = byDigits(r);
        setPassword(emp, r);
        emp.addProperty("first_login", false);
        return HrServer.status("OK");
    }

    /** PutForgetPassword: the same proof, sets the password. */
    private JsonObject forgetPassword(HrServer.Request r) {
        setPassword(byDigits(r), r);
        return HrServer.status("OK");
    }

    /** PutChangePassword: the employee of the Ticket, proved by the old password. */
    private JsonObject changePassword(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        if (!r.required("PASSWORD").equals(emp.get("password").getAsString())) {
            throw new HrServer.ApiError(WRONG_OLD_PASSWORD, "1");
        }
        setPassword(emp, r);
        return HrServer.status("OK");
    }

    private JsonObject byDigits(HrServer.Request r) {
        JsonObject emp = server.employeeByWorkNo(r.required("WORKNO"));
        String digits = r.required("PASSWORD");
        if (emp == null || !digits.equalsIgnoreCase(last4(emp, "id_card") + last4(emp, "birthday"))) {
            throw new HrServer.ApiError(WRONG_DIGITS, "1");
        }
        return emp;
    }

    private static String last4(JsonObject emp, String key) {
        String v = emp.get(key).getAsString();
        return v.substring(v.length() - 4);
    }

    private static void setPassword(JsonObject emp, HrServer.Request r) {
        String newPassword = r.required("NEW_PASSWORD");
        if (!newPassword.equals(r.required("CONFIRM_NEW_PASSWORD"))) {
            throw new HrServer.ApiError(NOT_MATCHING, "2");
        }
        emp.addProperty("password", newPassword);
    }
}
