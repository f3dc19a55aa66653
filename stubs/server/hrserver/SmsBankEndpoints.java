package hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static hrserver.HrServer.API;

/**
 * SMS and bank card group: SMS/getvcode, SMS/checkvcode, BankCard/selectCard (the employee's
 * card), BankCard/updateCard. Stand-in for an SMS gateway: getvcode makes a 6-digit code per phone
 * number, keeps it and prints it to standard output ("[HrServer] SMS to PHONE: CODE"); tests and
 * the start class read it with code(phone). A code passes checkvcode once; the phone then counts as the
 * employee's verified phone. Cards are the "bankcard" section of the data, keyed by work number.
 */
public final class SmsBankEndpoints {
    private static final String PHONE = "[1][3456789]\\d{9}";

    private final HrServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();         // phone -> code
    private final Map<String, String> verifiedPhones = new HashMap<>(); // work number -> phone

    private SmsBankEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        SmsBankEndpoints g = server.addGroup(SmsBankEndpoints.class, new SmsBankEndpoints(server));
        server.route("POST", API + "SMS/getvcode", g::getCode);
        server.route("POST", API + "SMS/checkvcode", g::checkCode);
        server.route("POST", API + "BankCard/selectCard", g::selectCard);
        server.route("POST", API + "BankCard/updateCard", g::updateCard);
        server.onReset(g::clear);
    }

    private synchronized void clear() {
        codes.clear();
        verifiedPhones.clear();
    }

    /** getvcode: not OK for a number that is no mobile number. */
    private JsonObject getCode(HrServer.Request r) {
        server.employeeByTicket(r);
        String phone = r.required("phone");
        if (!phone.matches(PHONE)) return HrServer.status("FAIL");
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            codes.put(phone, code);
        }
        System.out.println("[HrServer] SMS to " + phone + ": " + code);
        return HrServer.status("OK");
    }

    /** checkvcode: OK only for the code last made for this phone. */
    private JsonObject checkCode(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        String phone = r.required("phone");
        String vcode = r.required("vcode");
        synchronized (this) {
            if (!vcode.equals(codes.get(phone))) return HrServer.status("FAIL");
            codes.remove(phone);
            verifiedPhones.put(emp.get("workno").getAsString(), phone);
        }
        return HrServer.status("OK");
    }

    /** selectCard: the card of the ticket's employee; data null when none is on record. */
    private JsonObject selectCard(HrServer.Request r) {
        JsonElement card = cards().get(server.employeeByTicket(r).get("workno").getAsString());
        return HrServer.ok(card == null ? JsonNull.INSTANCE : card);
    }

    /** updateCard: not OK unless the owner is the employee, the number 12-19 digits and the phone a mobile number. */
    private JsonObject updateCard(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        String owner = r.required("cardowner");
        String number = r.required("bankcardno");
        String phone = r.required("phone");
        if (!owner.equals(emp.get("name").getAsString()) || !number.matches("\\d{12,19}") || !phone.matches(PHONE)) {
            return HrServer.status("FAIL");
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardowner", owner);
        card.addProperty("bankcardno", number);
        card.addProperty("phone", phone);
        cards().add(emp.get("workno").getAsString(), card);
        return HrServer.status("OK");
    }

    private JsonObject cards() {
        JsonObject data = server.data();
        if (!data.has("bankcard")) data.add("bankcard", new JsonObject());
        return data.getAsJsonObject("bankcard");
    }

    // ---- read access for tests and the start class -----------------------------------------

    /** The code last made for this phone and not yet used, or null. */
    public synchronized String code(String phone) { return codes.get(phone); }

    /** The phone the employee verified last, or null. */
    public synchronized String verifiedPhone(String workNo) { return verifiedPhones.get(workNo); }
}
