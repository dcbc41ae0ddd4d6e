// Stand-in for the carrier's HTTPS servers that the app names in its URLs (sip.voip-provider.example,
// sip.voip.example, voip.carrier.example, sip.voipcarrier.example, sip.mobile-operator.example and the
// BroadSoft host xsp.voip-provider.example): one HTTPS server (TLS 1.3 and 1.2) on 127.0.0.1:443 that answers each
// path the app requests, in the form its parsers read, from the request and its own state. Accounts come
// from stubs/server/accounts.txt; OTPs, sessions, messages, tokens, quality rows and push registrations
// are kept in memory. Paths under /_stub/ are for tests only (see README.md).
// Run: java stubs/server/CarrierServer.java <keystore> <keystore password> <accounts file>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class CarrierServer {
    static final double LOW_BALANCE = 10;
    static final String HOTLINE = "+85200000000";
    static final String SIP_DOMAIN = "voip-provider.example";
    static final String XSI_USER = "/com.broadsoft.xsi-actions/v2.0/user/";
    /** The server's error texts: function, result code, English, Chinese. version.do points at this list. */
    static final String[][] TEXTS = {
            {"check_device_stat", "41", "This number is not registered for the service.", "此號碼未登記使用本服務。"},
            {"check_device_stat", "42", "This account has been suspended.", "此帳戶已被暫停。"},
            {"check_device_stat", "43", "This number has been registered on another device. Please register again.", "此號碼已在另一部裝置登記，請重新登記。"},
            {"check_device_stat", "88", "Your session has expired. Please turn on the service again.", "連線已逾時，請重新開啟服務。"},
            {"check_device_stat", "89", "Your number has signed in on another device.", "你的號碼已在另一部裝置登入。"},
            {"get_number_type", "89", "This number cannot use the service.", "此號碼不能使用本服務。"},
            {"genotp", "92", "This account has been suspended. Please call the hotline.", "此帳戶已被暫停，請致電熱線查詢。"},
            {"genotp", "99", "The service is busy. Please try again later.", "服務繁忙，請稍後再試。"},
            {"genotp", "604", "This number cannot use the service.", "此號碼不能使用本服務。"},
            {"verifyOTP", "601", "The verification code is incorrect.", "驗證碼不正確。"},
            {"verifyOTP", "699", "Verification failed. Please request a new code.", "驗證失敗，請重新索取驗證碼。"},
            {"get_imsi_prepaid", "99", "The service is busy. Please try again later.", "服務繁忙，請稍後再試。"},
            {"login", "11", "The number or password is incorrect.", "號碼或密碼不正確。"},
            {"login", "92", "This account has been suspended. Please call the hotline.", "此帳戶已被暫停，請致電熱線查詢。"},
            {"login", "43", "This number has been registered on another device. Please register again.", "此號碼已在另一部裝置登記，請重新登記。"},
            {"callforward", "23", "Your session has ended. Please sign in again.", "你的連線已結束，請重新登入。"},
            {"check_prepaid_balance", "11", "The number or password is incorrect.", "號碼或密碼不正確。"},
            {"check_prepaid_balance", "12", "This number is not a prepaid number.", "此號碼並非預付號碼。"},
            {"confirm_registration", "11", "The number or password is incorrect.", "號碼或密碼不正確。"},
            {"app_token", "88", "Your session has expired. Please turn on the service again.", "連線已逾時，請重新開啟服務。"},
            {"app_token", "31", "The push token is missing.", "缺少推送憑證。"},
            {"send_sms", "21", "The recipient must be an 8-digit number.", "收件人必須為8位數字號碼。"},
    };

    static class Account {
        String number, password, plan, status, forward;
        double balance;
        boolean kkPlus;
        int dailyLimit;
    }

    static class Message {
        int id;
        String sender, receiver, text, date;
        boolean read;
        Set<String> deletedBy = new HashSet<>();
    }

    static class Reply {
        int status;
        String type, body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    final Path accountsFile;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> otps = new TreeMap<>();          // number -> code issued by genotp
    final Map<String, String> sessions = new TreeMap<>();      // session id -> number
    final Map<String, String> current = new TreeMap<>();       // number -> its latest session id
    final Map<String, String> xsiPasswords = new TreeMap<>();  // number -> BroadSoft password of its last login
    final Set<String> confirmed = new HashSet<>();             // number + device that confirmed registration
    final List<Message> messages = new ArrayList<>();
    final Map<String, String> appTokens = new TreeMap<>();     // number -> token (appTokenAction.do)
    final Map<String, String> smsTokens = new TreeMap<>();     // number -> token (devtoken)
    final Map<String, String> pushRegistrations = new TreeMap<>(); // registrationId -> user and token (XSI)
    final List<String> qualityRows = new ArrayList<>();
    final List<String> declinedCalls = new ArrayList<>();
    final List<String> requests = new ArrayList<>();
    String appVersion = "6.0.12"; // the latest release; any newer one is a forced update for the app
    int nextMessageId = 1;

    CarrierServer(Path accountsFile) throws Exception {
        this.accountsFile = accountsFile;
        reset();
    }

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        CarrierServer state = new CarrierServer(Path.of(args[2]));
        // Stop with the process that started it (Maven).
        ProcessHandle.current().parent().ifPresent(p -> p.onExit().thenRun(() -> System.exit(0)));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters p = ssl.getDefaultSSLParameters();
                p.setProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
                params.setSSLParameters(p);
            }
        });
        server.createContext("/", state::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @SuppressWarnings("unchecked")
    void serve(HttpExchange ex) {
        Reply r;
        try {
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> params = new LinkedHashMap<>();
            form(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ((type != null && type.contains("json")) || body.trim().startsWith("{")) {
                if (!body.isBlank()) params.putAll((Map<String, Object>) json(body.trim(), new int[]{0}));
            } else if (type == null || !type.contains("xml")) {
                form(body, params);
            }
            synchronized (this) {
                if (!ex.getRequestURI().getPath().startsWith("/_stub/")) {
                    requests.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
                    if (requests.size() > 200) requests.remove(0);
                }
                r = route(ex, ex.getRequestURI().getPath(), params, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        try {
            byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.type + "; charset=UTF-8");
            ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.close();
    }

    Reply route(HttpExchange ex, String path, Map<String, Object> params, String body) throws Exception {
        if (path.startsWith(XSI_USER)) return xsi(ex, path.substring(XSI_USER.length()), params, body);
        if (path.startsWith("/_stub/")) return admin(path.substring(7), params);
        String p = path.startsWith("/voip03/") ? path.substring(7) : path;
        switch (p) {
            case "/checkDeviceState.do": return checkDevice(params);
            case "/checkLocation.do": return checkLocation(params);
            case "/checkPrepaidBalance.do": return checkPrepaidBalance(params);
            case "/version.do": return version(ex);
            case "/getNumberTypeRemediation.do": return numberType(params);
            case "/genotp": return genOtp(params);
            case "/verifyotpRemediation": return verifyOtp(params);
            case "/loginRemediation.do": return login(params);
            case "/callforwardRemediation.do": return callForward(params);
            case "/NewconfirmRegistration.do": return confirmRegistration(params);
            case "/appTokenAction.do": return appToken(params);
            case "/voiceCallQualityLog.do": return qualityLog(params);
            case "/devtoken/v1/KingKing": return smsToken(params, true);
            case "/devtoken/delete/v1/KingKing": return smsToken(params, false);
            case "/prepaidTopUpRemediation.do": return topUp(params);
            case "/deliverSMSRemediation.do": return sendSms(params);
            case "/download.html": return page("Download", "The latest release is " + appVersion + ".");
            case "/message/toll_free_numbers_en.html": return tollFree(false);
            case "/message/toll_free_numbers_ch.html": return tollFree(true);
            case "/message/errmsg.xml":
            case "/message/errmsg_one2free.xml":
            case "/message/errmsg_1010.xml": return new Reply(200, "text/xml", messageList());
        }
        if (p.startsWith("/msgs/v1/")) return queryMessages(p.substring(9), params);
        if (p.startsWith("/msgs/markRead/v1/")) return markMessages(p.substring(18), params, false);
        if (p.startsWith("/msgs/delete/v1/")) return markMessages(p.substring(16), params, true);
        return new Reply(404, "text/plain", "no such path: " + path);
    }

    // ----- XML APIs (root element actionresult, one element a field) -----

    Reply checkDevice(Map<String, Object> params) {
        String number = param(params, "msisdn"), lang = param(params, "lang");
        Account a = accounts.get(number);
        String code = a == null ? "41" : "suspended".equals(a.status) ? "42"
                : !imsi(number, param(params, "deviceID")).equals(param(params, "imsi")) ? "43"
                : param(params, "session_id").isEmpty() ? "0" : sessionCode(param(params, "session_id"), number); // no session before the first login
        return result("check_device_stat", code, lang, "allow_kkplus", String.valueOf(a != null && a.kkPlus),
                "limittips", "0".equals(code) ? limitTips(a, lang) : "");
    }

    static String limitTips(Account a, String lang) {
        if (a.dailyLimit <= 0) return "";
        return lang.startsWith("zh") ? "你的計劃每日可在線通話 " + a.dailyLimit + " 分鐘。" : "Your plan allows " + a.dailyLimit + " minutes of calls a day.";
    }

    /** The country from the mobile network's MCC; without one the request comes from home. */
    Reply checkLocation(Map<String, Object> params) {
        String mcc = param(params, "mncmcc").length() >= 3 ? param(params, "mncmcc").substring(0, 3) : "454";
        String country;
        switch (mcc) {
            case "454": country = "Hong Kong"; break;
            case "455": country = "Macau"; break;
            case "460": case "461": country = "China"; break;
            case "466": country = "Taiwan"; break;
            case "440": case "441": country = "Japan"; break;
            case "234": case "235": country = "United Kingdom"; break;
            default: country = mcc.compareTo("310") >= 0 && mcc.compareTo("316") <= 0 ? "United States" : "Overseas";
        }
        return xml("resultcode", "0", "country", country, "is_HK", String.valueOf("454".equals(mcc)));
    }

    Reply checkPrepaidBalance(Map<String, Object> params) {
        Account a = accounts.get(param(params, "msisdn"));
        if (a == null || !a.password.equals(param(params, "password"))) return result("check_prepaid_balance", "11", "en");
        if (!"prepaid".equals(a.plan)) return result("check_prepaid_balance", "12", "en");
        return result("check_prepaid_balance", "0", "en",
                "lower_than_threshold", String.valueOf(a.balance < LOW_BALANCE),
                "current_date_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                "balance", String.format("%.2f", a.balance));
    }

    Reply version(HttpExchange ex) {
        String base = "https://" + ex.getRequestHeaders().getFirst("Host") + "/voip03/message/errmsg";
        String listVersion = Integer.toHexString(messageList().hashCode());
        return xml("resultcode", "0", "message", "", "app_version", appVersion,
                "app_link", "https://" + ex.getRequestHeaders().getFirst("Host") + "/voip03/download.html",
                "msg_version", listVersion, "msg_url", base + ".xml",
                "msg_version_one2free", listVersion, "msg_url_one2free", base + "_one2free.xml",
                "msg_version_1010", listVersion, "msg_url_1010", base + "_1010.xml");
    }

    /** The number's type as the app numbers them: 1 a prepaid number, 2 a postpaid one; 89 for an unknown number. */
    Reply numberType(Map<String, Object> params) {
        Account a = accounts.get(param(params, "msisdn"));
        if (a == null) return result("get_number_type", "89", param(params, "lang"));
        return result("get_number_type", "0", param(params, "lang"), "numberType", "prepaid".equals(a.plan) ? "1" : "2");
    }

    /** Issues a new four-digit code to a known number (read back by tests through /_stub/otp). */
    Reply genOtp(Map<String, Object> params) {
        String number = param(params, "msisdn");
        Account a = accounts.get(number);
        if (a == null) return result("genotp", "604", param(params, "lang"));
        if ("suspended".equals(a.status)) return result("genotp", "92", param(params, "lang"));
        otps.put(number, String.format("%04d", random.nextInt(10000)));
        return result("genotp", "0", param(params, "lang"));
    }

    /** The code in "password" must be the one issued to the number; it is used up and the device's IMSI returned. */
    Reply verifyOtp(Map<String, Object> params) {
        String number = param(params, "msisdn"), lang = param(params, "lang");
        Account a = accounts.get(number);
        if (a == null) return result("genotp", "604", lang);
        if ("suspended".equals(a.status)) return result("genotp", "92", lang);
        String issued = otps.get(number);
        if (issued == null) return result("verifyOTP", "699", lang);
        if (!issued.equals(param(params, "password"))) return result("verifyOTP", "601", lang);
        otps.remove(number);
        return result("verifyOTP", "0", lang, "encryptedImsi", imsi(number, param(params, "encUdid")));
    }

    /** A known number and password log in: a new session replaces the number's last one. */
    Reply login(Map<String, Object> params) {
        String number = param(params, "msisdn"), lang = param(params, "lang");
        Account a = accounts.get(number);
        if (a == null || !a.password.equals(param(params, "password"))) return result("login", "11", lang);
        if ("suspended".equals(a.status)) return result("login", "92", lang);
        if (params.containsKey("imsi") && !imsi(number, param(params, "deviceID")).equals(param(params, "imsi"))) return result("login", "43", lang);
        String session = hex(16);
        sessions.put(session, number);
        current.put(number, session);
        xsiPasswords.put(number, hex(6));
        String mcc = param(params, "mncmcc").length() >= 3 ? param(params, "mncmcc").substring(0, 3) : "454";
        return result("login", "0", lang, "sip_server", "sip." + SIP_DOMAIN, "sip_port", "5060", "sip_domain", SIP_DOMAIN,
                "sip_number", number, "pwd", hex(6), "bw_password", xsiPasswords.get(number), "session_id", session,
                "dn", number, "is_hk", String.valueOf("454".equals(mcc)),
                "echo_server", "sip.voip-provider.example;sip.voip.example",
                "tunnel_host_1", "", "tunnel_host_2", "", "tunnel_port", "443", "tunnel_enable", "false",
                "is_daypass_sub", "false", "allowKKPlus", String.valueOf(a.kkPlus));
    }

    /** The number's call forwarding: when on, the message asks the user to confirm turning on; limitTips as checkDeviceState's. */
    Reply callForward(Map<String, Object> params) {
        String number = param(params, "msisdn"), lang = param(params, "lang");
        Account a = accounts.get(number);
        if (a == null || !"0".equals(sessionCode(param(params, "session_id"), number))) return result("callforward", "23", lang);
        boolean zh = lang.startsWith("zh");
        String message = a.forward.isEmpty() ? "" : zh ? "你的來電已轉駁至 " + a.forward + "，開啟服務後將不會收到來電。要繼續嗎？"
                : "Your calls are forwarded to " + a.forward + ", so calls will not ring here. Turn on anyway?";
        return xml("resultcode", "0", "fw_status", a.forward.isEmpty() ? "0" : "1", "fw_number", a.forward,
                "message", message, "limitTips", limitTips(a, lang));
    }

    Reply confirmRegistration(Map<String, Object> params) {
        String number = param(params, "msisdn");
        Account a = accounts.get(number);
        if (a == null || !a.password.equals(param(params, "password"))) return result("confirm_registration", "11", "en");
        boolean first = confirmed.add(number + " " + param(params, "deviceID"));
        return result("confirm_registration", "0", "en", "activateFirstTime", first ? "True" : "False");
    }

    Reply appToken(Map<String, Object> params) {
        String number = param(params, "msisdn");
        String code = sessionCode(param(params, "session_id"), number);
        if (!"0".equals(code)) return result("app_token", "88", "en");
        if ("DELETE".equals(param(params, "action"))) {
            appTokens.remove(number);
        } else {
            if (param(params, "token").isEmpty()) return result("app_token", "31", "en");
            appTokens.put(number, param(params, "token"));
        }
        return result("app_token", "0", "en");
    }

    /** A text from the session's number to an 8-digit number, stored for the recipient's sync; its id in msgId. */
    Reply sendSms(Map<String, Object> params) {
        String number = param(params, "msisdn"), recipient = param(params, "recipient"), lang = param(params, "lang");
        String code = sessionCode(param(params, "session_id"), number);
        if (!"0".equals(code)) return xml("resultcode", code, "message", text("check_device_stat", code, lang));
        if (!recipient.matches("\\d{8}")) return result("send_sms", "21", lang);
        Message m = store(number, recipient, param(params, "message"), "");
        return result("send_sms", "0", lang, "msgId", String.valueOf(m.id));
    }

    /** A new message, dated now unless a date (yyyyMMddHHmm) is given. */
    Message store(String sender, String receiver, String text, String date) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.sender = sender;
        m.receiver = receiver;
        m.text = text;
        m.date = date.isEmpty() ? new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) : date;
        messages.add(m);
        return m;
    }

    Reply tollFree(boolean chinese) {
        return chinese ? page("免費熱線", "在海外請經本服務致電 " + HOTLINE + "，免收通話費。")
                : page("Toll-free hotline", "From overseas, call " + HOTLINE + " through the service free of charge.");
    }

    /** The top-up page that the app opens in the browser for a prepaid number. */
    Reply topUp(Map<String, Object> params) {
        Account a = accounts.get(param(params, "msisdn"));
        if (a == null || !"prepaid".equals(a.plan)) return page("Top up", "This number is not a prepaid number.");
        return page("Top up", "The balance of " + a.number + " is " + String.format("%.2f", a.balance) + ".");
    }

    static Reply page(String title, String text) {
        return new Reply(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>");
    }

    String messageList() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><messages>");
        for (String[] t : TEXTS) {
            b.append("<response function=\"").append(t[0]).append("\" resultcode=\"").append(t[1]).append("\"><message_en>")
                    .append(esc(t[2])).append("</message_en><message_ch>").append(esc(t[3])).append("</message_ch></response>");
        }
        return b.append("</messages>").toString();
    }

    // ----- JSON APIs -----

    Reply qualityLog(Map<String, Object> params) {
        String row = param(params, "broadsoftText");
        if (row.isBlank()) return new Reply(200, "application/json", "{\"resultcode\":\"1\"}");
        qualityRows.add(row);
        return new Reply(200, "application/json", "{\"resultcode\":\"0\"}");
    }

    Reply smsToken(Map<String, Object> params, boolean register) {
        String number = param(params, "isdn"), token = param(params, "token");
        String code = !accounts.containsKey(number) ? "1" : token.isEmpty() ? "2" : "0";
        if ("0".equals(code)) {
            if (register) smsTokens.put(number, token);
            else smsTokens.remove(number, token);
        }
        return jsonReply("code", code, "description", "0".equals(code) ? "success" : code.equals("1") ? "unknown number" : "no token");
    }

    /** Messages of the session's number, oldest first (or newest with sortBy ..._DESC), a page at a time. */
    Reply queryMessages(String session, Map<String, Object> params) {
        String number = param(params, "isdn"), box = param(params, "messageType"), read = param(params, "read");
        String code = sessionCode(session, number);
        if (!"0".equals(code)) return jsonReply("code", code, "description", text("check_device_stat", code, "en"));
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            boolean in = m.receiver.equals(number), out = m.sender.equals(number);
            boolean inBox = (in && !"OUTBOX".equals(box)) || (out && !"INBOX".equals(box));
            boolean isRead = !in || m.read;
            if (inBox && !m.deletedBy.contains(number) && ("-1".equals(read) || read.isEmpty() || read.equals(isRead ? "1" : "0"))) {
                found.add(m);
            }
        }
        found.sort((x, y) -> x.date.equals(y.date) ? x.id - y.id : x.date.compareTo(y.date));
        if (param(params, "sortBy").endsWith("DESC")) java.util.Collections.reverse(found);
        int size = Math.max(1, num(params, "pageSize", 20)), index = Math.max(1, num(params, "pageIndex", 1));
        List<Message> page = found.subList(Math.min(found.size(), (index - 1) * size), Math.min(found.size(), index * size));
        StringBuilder msgs = new StringBuilder("[");
        for (Message m : page) {
            boolean in = m.receiver.equals(number);
            if (in && "Y".equals(param(params, "markRead"))) m.read = true;
            if (msgs.length() > 1) msgs.append(',');
            msgs.append(jsonObject("id", String.valueOf(m.id), "sender", m.sender, "receiver", m.receiver,
                    "messageType", in ? "INBOX" : "OUTBOX", "read", !in || m.read ? "1" : "0", "sendDate", m.date,
                    "message", m.text, "sendStatus", "SENT"));
        }
        String head = jsonObject("code", "0", "description", "success", "messageType", box.isEmpty() ? "BOTH" : box);
        return new Reply(200, "application/json", head.substring(0, head.length() - 1) + ",\"total\":" + found.size()
                + ",\"pageSize\":" + size + ",\"pageIndex\":" + index + ",\"amount\":" + page.size() + ",\"msgs\":" + msgs + "]}");
    }

    /** Marks the given messages of the session's number read (its inbox) or deleted (either box). */
    Reply markMessages(String session, Map<String, Object> params, boolean delete) {
        String number = param(params, "isdn");
        String code = sessionCode(session, number);
        if (!"0".equals(code)) return jsonReply("code", code, "description", text("check_device_stat", code, "en"));
        Object ids = params.get("msgIds");
        Object msg = params.get("msg");
        if (ids == null && msg instanceof String && ((String) msg).trim().startsWith("{")) msg = json(((String) msg).trim(), new int[]{0});
        if (ids == null && msg instanceof Map) ids = ((Map<?, ?>) msg).get("msgIds");
        if (ids instanceof String && ((String) ids).trim().startsWith("[")) ids = json(((String) ids).trim(), new int[]{0});
        List<String> list = new ArrayList<>();
        if (ids instanceof List) for (Object o : (List<?>) ids) list.add(String.valueOf(o));
        else if (ids != null) for (String o : ids.toString().split(",")) if (!o.isBlank()) list.add(o.trim());
        int success = 0;
        List<String> failed = new ArrayList<>();
        for (String id : list) {
            Message m = null;
            for (Message x : messages) if (String.valueOf(x.id).equals(id) && !x.deletedBy.contains(number)) m = x;
            if (m != null && (delete ? m.sender.equals(number) || m.receiver.equals(number) : m.receiver.equals(number))) {
                if (delete) m.deletedBy.add(number);
                else m.read = true;
                success++;
            } else {
                failed.add(id);
            }
        }
        String head = jsonObject("code", "0", "description", "success", "messageType", delete ? "BOTH" : "INBOX",
                "failedMsgId", String.join(",", failed));
        return new Reply(200, "application/json", head.substring(0, head.length() - 1) + ",\"total\":" + list.size()
                + ",\"success\":" + success + "}");
    }

    // ----- BroadSoft XSI: <user>@<domain>/..., Basic <user>@<domain>:<bw_password of the user's last login> -----

    Reply xsi(HttpExchange ex, String rest, Map<String, Object> params, String body) {
        int slash = rest.indexOf('/');
        String address = slash < 0 ? rest : rest.substring(0, slash), action = slash < 0 ? "" : rest.substring(slash + 1);
        String user = address.contains("@") ? address.substring(0, address.indexOf('@')) : address;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String given = "";
        try {
            if (auth != null && auth.startsWith("Basic ")) given = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            given = "";
        }
        String pass = xsiPasswords.get(user);
        if (pass == null || !given.equals(user + "@" + SIP_DOMAIN + ":" + pass)) return new Reply(401, "text/plain", "Unauthorized");
        String method = ex.getRequestMethod();
        if ("POST".equals(method) && action.equals("profile/pushnotificationregistrations/new")) {
            String id = tag(body, "registrationId"), token = tag(body, "token");
            if (id.isEmpty() || token.isEmpty()) return new Reply(400, "text/plain", "registrationId and token required");
            pushRegistrations.put(id, user + " " + token + " " + tag(body, "applicationId"));
            return new Reply(201, "text/xml", "");
        }
        if ("DELETE".equals(method) && action.equals("profile/pushnotificationregistrations")) {
            String id = param(params, "registrationId");
            if (pushRegistrations.getOrDefault(id, "").startsWith(user + " ")) pushRegistrations.remove(id);
            return new Reply(200, "text/xml", "");
        }
        if ("DELETE".equals(method) && action.startsWith("calls/")) {
            declinedCalls.add(user + " " + action.substring(6) + " " + param(params, "declineReason"));
            return new Reply(200, "text/xml", "");
        }
        return new Reply(404, "text/plain", "no such XSI action: " + method + " " + action);
    }

    // ----- /_stub/: for tests only -----

    Reply admin(String what, Map<String, Object> params) throws Exception {
        switch (what) {
            case "otp": {
                String code = otps.get(param(params, "msisdn"));
                return code == null ? new Reply(404, "text/plain", "") : new Reply(200, "text/plain", code);
            }
            case "message": {
                Message m = store(param(params, "sender"), param(params, "receiver"), param(params, "message"), param(params, "date"));
                return new Reply(200, "text/plain", String.valueOf(m.id));
            }
            case "version":
                appVersion = param(params, "app_version").isEmpty() ? appVersion : param(params, "app_version");
                return new Reply(200, "text/plain", appVersion);
            case "reset":
                reset();
                return new Reply(200, "text/plain", "reset");
            case "state":
                return new Reply(200, "text/plain", state());
        }
        return new Reply(404, "text/plain", "no such admin path: " + what);
    }

    void reset() throws Exception {
        accounts.clear();
        for (String line : Files.readAllLines(accountsFile)) {
            String[] f = line.trim().split("\\s+");
            if (line.trim().isEmpty() || line.trim().startsWith("#") || f.length < 8) continue;
            Account a = new Account();
            a.number = f[0];
            a.password = f[1];
            a.plan = f[2];
            a.status = f[3];
            a.balance = Double.parseDouble(f[4]);
            a.kkPlus = Boolean.parseBoolean(f[5]);
            a.dailyLimit = Integer.parseInt(f[6]);
            a.forward = "-".equals(f[7]) ? "" : f[7];
            accounts.put(a.number, a);
        }
        for (Map<?, ?> m : List.of(otps, sessions, current, xsiPasswords, appTokens, smsTokens, pushRegistrations)) m.clear();
        for (List<?> l : List.of(messages, qualityRows, declinedCalls, requests)) l.clear();
        confirmed.clear();
        appVersion = "6.0.12";
        nextMessageId = 1;
    }

    String state() {
        StringBuilder b = new StringBuilder();
        otps.forEach((k, v) -> b.append("otp ").append(k).append(' ').append(v).append('\n'));
        sessions.forEach((k, v) -> b.append("session ").append(k).append(' ').append(v)
                .append(k.equals(current.get(v)) ? "" : " replaced").append('\n'));
        appTokens.forEach((k, v) -> b.append("apptoken ").append(k).append(' ').append(v).append('\n'));
        smsTokens.forEach((k, v) -> b.append("smstoken ").append(k).append(' ').append(v).append('\n'));
        pushRegistrations.forEach((k, v) -> b.append("push ").append(k).append(' ').append(v).append('\n'));
        for (Message m : messages) {
            b.append("message ").append(m.id).append(' ').append(m.sender).append(' ').append(m.receiver)
                    .append(" read=").append(m.read ? 1 : 0).append(" deletedBy=").append(String.join(",", m.deletedBy))
                    .append(' ').append(m.text).append('\n');
        }
        qualityRows.forEach(r -> b.append("quality ").append(r).append('\n'));
        declinedCalls.forEach(r -> b.append("declined ").append(r).append('\n'));
        requests.forEach(r -> b.append("request ").append(r).append('\n'));
        return b.toString();
    }

    // ----- helpers -----

    /** "0" when the session is the number's latest, "89" when a later login replaced it, "88" when unknown or empty. */
    String sessionCode(String session, String number) {
        String owner = sessions.get(session);
        if (owner == null || !owner.equals(number)) return "88";
        return session.equals(current.get(number)) ? "0" : "89";
    }

    static String imsi(String number, String device) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("imsi:" + number + ":" + device).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    static String text(String function, String code, String lang) {
        for (String[] t : TEXTS) if (t[0].equals(function) && t[1].equals(code)) return lang.startsWith("zh") ? t[3] : t[2];
        return "0".equals(code) ? "OK" : "Error " + code;
    }

    static Reply result(String function, String code, String lang, String... more) {
        String[] kv = new String[more.length + 4];
        kv[0] = "resultcode";
        kv[1] = code;
        kv[2] = "message";
        kv[3] = text(function, code, lang);
        System.arraycopy(more, 0, kv, 4, more.length);
        return xml(kv);
    }

    static Reply xml(String... kv) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><actionresult>");
        for (int i = 0; i < kv.length; i += 2) b.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
        return new Reply(200, "text/xml", b.append("</actionresult>").toString());
    }

    static Reply jsonReply(String... kv) {
        return new Reply(200, "application/json", jsonObject(kv));
    }

    static String jsonObject(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) b.append(',');
            b.append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        }
        return b.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    static String param(Map<String, Object> params, String key) {
        Object v = params.get(key);
        return v == null ? "" : v.toString();
    }

    static int num(Map<String, Object> params, String key, int fallback) {
        try {
            return Integer.parseInt(param(params, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void form(String text, Map<String, Object> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A small JSON reader: objects to maps, arrays to lists, every scalar to its text (null to null). */
    static Object json(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            i[0]++;
            while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
            if (s.charAt(i[0]) == (c == '{' ? '}' : ']')) {
                i[0]++;
            } else {
                do {
                    if (c == '{') {
                        String k = (String) json(s, i);
                        while (s.charAt(i[0]) != ':') i[0]++;
                        i[0]++;
                        map.put(k, json(s, i));
                    } else {
                        list.add(json(s, i));
                    }
                    while (Character.isWhitespace(s.charAt(i[0]))) i[0]++;
                } while (s.charAt(i[0]++) == ',');
            }
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            i[0]++;
            while ((c = s.charAt(i[0]++)) != '"') {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i[0]++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16)); i[0] += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }
        int start = i[0];
        while (i[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(i[0])) < 0) i[0]++;
        String t = s.substring(start, i[0]);
        return "null".equals(t) ? null : t;
    }
}
