// Replacement for the app's API server: the endpoints of the area "settings: login, registration, passwords, phone, messages, sharing".
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.State.CONSUMER;
import static stubserver.State.MERCHANT;

/**
 * Accounts log in with phone and password; after {@link #MAX_FAILS} wrong passwords in a row an
 * account also needs an SMS code ("login"). SMS purposes: login, register, forget, changePwd,
 * bind, oldPhone, newPhone. Where the app has a User and a Merchant path for the same work, one
 * handler serves both with the role of its path.
 */
public final class SettingApi {

    static final int MAX_FAILS = 3;
    static final String SENT = "验证码已发送";

    private SettingApi() {
    }

    interface RoleHandler {
        Object handle(Req r, int role) throws Exception;
    }

    /** Registers the consumer and the merchant path of one piece of work, each given as "GET path" or "POST path". */
    static void pair(StubServer s, String user, String merchant, RoleHandler h) {
        route(s, user, r -> h.handle(r, CONSUMER));
        route(s, merchant, r -> h.handle(r, MERCHANT));
    }

    private static void route(StubServer s, String spec, StubServer.Handler h) {
        String[] p = spec.split(" ");
        if (p[0].equals("GET")) s.get(p[1], h);
        else s.post(p[1], h);
    }

    /** The caller, who must be logged in with the role of the path. */
    static State.User me(Req r, int role) {
        if (role == CONSUMER) r.needConsumer();
        else r.needMerchant();
        return r.user();
    }

    /** The caller's bound phone; Code 0 when none is bound. */
    static String phoneOf(State.User u) {
        String phone = Rows.str(u.row(), "phone");
        if (phone.isEmpty()) throw ApiError.refuse("请先绑定手机号");
        return phone;
    }

    static JsonObject existing(State st, int role, String phone) {
        JsonObject row = st.account(role, phone);
        if (row == null) throw ApiError.refuse("该账号不存在");
        return row;
    }

    static void freePhone(State st, int role, String phone) {
        if (st.account(role, phone) != null) throw ApiError.refuse("该手机号已被其他账号使用");
    }

    public static void register(StubServer s) {
        State st = s.state;
        // ---- login
        pair(s, "POST api/LoginRegister/UserLoginIsNeedVerify", "POST api/LoginRegister/MerchantLoginIsNeedVerify", (r, role) -> {
            JsonObject row = st.account(role, r.str(role == CONSUMER ? "UserName" : "Account"));
            return row != null && Rows.integer(row, "failedLogins") >= MAX_FAILS;
        });
        pair(s, "POST api/LoginRegister/Login", "POST api/LoginRegister/MerchanterLogin", (r, role) -> {
            String phone = r.str(role == CONSUMER ? "UserName" : "Account");
            JsonObject row = st.account(role, phone);
            String pwd = r.str(role == CONSUMER ? "UserPassword" : "passwd");
            if (row == null || !Rows.str(row, "password").equals(pwd)) {
                if (row != null) row.addProperty("failedLogins", Rows.integer(row, "failedLogins") + 1);
                throw ApiError.refuse("账号或密码错误");
            }
            if (Rows.integer(row, "failedLogins") >= MAX_FAILS) {
                if (r.str("VerifyCode").isEmpty()) throw ApiError.refuse("请输入短信验证码");
                st.checkSms(phone, "login", r.str("VerifyCode"));
            }
            row.addProperty("failedLogins", 0);
            return new StubServer.Reply(1, "登录成功", st.issueToken(role, row));
        });
        pair(s, "POST api/LoginRegister/UserLoginSendVerifyCode", "POST api/LoginRegister/MerchanterSendVerifyCode", (r, role) -> {
            String phone = r.str(role == CONSUMER ? "UserName" : "MName");
            existing(st, role, phone);
            st.sendSms(phone, "login");
            return SENT;
        });
        // a partner-platform account linked to a local one (role "c" or "m")
        s.post("api/ACEApi/SignInWeb", r -> {
            int role = r.str("UserRole").equals("m") ? MERCHANT : CONSUMER;
            JsonObject row = st.accounts(role).stream()
                    .filter(a -> !r.str("Username").isEmpty() && r.str("Username").equals(Rows.str(a, "partnerAccount"))
                            && r.str("Password").equals(Rows.str(a, "partnerPassword")))
                    .findFirst().orElseThrow(() -> ApiError.refuse("第三方账号或密码错误"));
            return new StubServer.Reply(1, "登录成功",
                    Rows.obj("token", st.issueToken(role, row), "userType", role == MERCHANT ? "m" : "c"));
        });
        s.post("api/LoginRegister/Logout", r -> {
            st.dropToken(r.token());
            return "已退出登录";
        });
        s.post("api/LoginRegister/IsHaveOtherRole", r -> {
            State.User u = r.needUser();
            String phone = Rows.str(u.row(), "phone");
            return !phone.isEmpty() && st.account(1 - u.role(), phone) != null;
        });
        s.post("api/LoginRegister/ChangeRole", r -> {
            State.User u = r.needUser();
            JsonObject other = st.account(1 - u.role(), Rows.str(u.row(), "phone"));
            if (other == null) throw ApiError.refuse("没有可切换的身份");
            st.dropToken(u.token());
            return st.issueToken(1 - u.role(), other);
        });

        // ---- registration
        pair(s, "POST api/LoginRegister/SendRegistCode", "POST api/LoginRegister/M_SendRegistCode", (r, role) -> {
            String phone = r.str(role == CONSUMER ? "UserPhoneNO" : "phone");
            if (st.account(role, phone) != null) throw ApiError.refuse("该手机号已注册");
            st.sendSms(phone, "register");
            return SENT;
        });
        pair(s, "POST api/LoginRegister/AddUser", "POST api/LoginRegister/ADDMerchanter", (r, role) -> {
            boolean c = role == CONSUMER;
            String phone = r.str(c ? "UserPhoneNO" : "phone"), invite = r.str(c ? "UserInviter" : "inviter");
            if (!invite.isEmpty() && st.inviter(invite) == null) throw ApiError.refuse("邀请码不存在");
            String pwd = r.str(c ? "User_PWD" : "PWD");
            if (st.account(role, phone) != null) throw ApiError.refuse("该手机号已注册");
            st.checkSms(phone, "register", r.str(c ? "ValidCode" : "verificationCode"));
            JsonObject row = st.addAccount(role, phone, pwd, c ? "" : r.str("Name"), invite);
            if (!c) row.addProperty("auditStatus", 0);
            return "注册成功";
        });

        // ---- forgotten password: image captcha, then an SMS code to the account's phone
        pair(s, "POST api/LoginRegister/UserForgetUserNameAndImgCode", "POST api/LoginRegister/MerchanteForgetUserNameAndImgCode", (r, role) -> {
            st.checkCaptcha(r.client(), r.str("ImgVerifyCode"));
            JsonObject row = existing(st, role, r.str(role == CONSUMER ? "UserName" : "MerchantName"));
            return role == CONSUMER ? Rows.obj("nickName", Rows.str(row, "nickName"), "userTel", Rows.str(row, "phone"))
                    : Rows.obj("merchantName", Rows.str(row, "name"), "merchantTel", Rows.str(row, "phone"));
        });
        pair(s, "POST api/LoginRegister/UserForgetPWDSendVerifyCode", "POST api/LoginRegister/MerchanteForgetPWDSendVerifyCode", (r, role) -> {
            st.sendSms(Rows.str(existing(st, role, r.str(role == CONSUMER ? "UserTel" : "Name")), "phone"), "forget");
            return SENT;
        });
        pair(s, "POST api/LoginRegister/UserForgetPWD", "POST api/LoginRegister/MerchanteForgetPWD", (r, role) -> {
            boolean c = role == CONSUMER;
            JsonObject row = existing(st, role, r.str(c ? "UserTel" : "Tel"));
            String pwd = r.str(c ? "UserPWD" : "PWD");
            st.checkSms(Rows.str(row, "phone"), "forget", r.str("VerifyCode"));
            row.addProperty("password", pwd);
            row.addProperty("failedLogins", 0);
            return true;
        });

        // ---- logged in: password, phone binding and change
        pair(s, "GET api/User/UserEditPWDSendVerifyCode", "POST api/Merchant/SendChangePwdVerifyCode", (r, role) -> {
            st.sendSms(phoneOf(me(r, role)), "changePwd");
            return SENT;
        });
        pair(s, "POST api/User/EditUserInfo_PWD", "POST api/Merchant/ChangePwd", (r, role) -> {
            State.User u = me(r, role);
            if (!Rows.str(u.row(), "password").equals(r.str("OldPwd"))) throw ApiError.refuse("原密码错误");
            String pwd = r.str("NewPwd");
            st.checkSms(phoneOf(u), "changePwd", r.str("VerifyCode"));
            u.row().addProperty("password", pwd);
            return "密码修改成功";
        });
        pair(s, "POST api/User/SendUserThird", "POST api/Merchant/SendMerchantThird", (r, role) -> {
            me(r, role);
            freePhone(st, role, r.str("UserPhoneNO"));
            st.sendSms(r.str("UserPhoneNO"), "bind");
            return SENT;
        });
        pair(s, "POST api/User/ImproveUserinformation", "POST api/Merchant/ImproveMerchantinformation", (r, role) -> {
            State.User u = me(r, role);
            String phone = r.str("UserPhoneNO"), pwd = r.str("User_PWD");
            freePhone(st, role, phone);
            st.checkSms(phone, "bind", r.str("ValidCode"));
            u.row().addProperty("phone", phone);
            u.row().addProperty("password", pwd);
            return "绑定成功";
        });
        pair(s, "GET api/User/UserEditPhoneNOSendVerifyCode", "POST api/Merchant/SendChangeTelPhoneVerifyCode", (r, role) -> {
            st.sendSms(phoneOf(me(r, role)), "oldPhone");
            return SENT;
        });
        pair(s, "POST api/User/UserEditPhoneNOVerify", "POST api/Merchant/VerifyChangeTelPhone", (r, role) -> {
            State.User u = me(r, role);
            st.checkSms(phoneOf(u), "oldPhone", r.str("VerifyCode"));
            u.row().addProperty("oldPhoneVerified", st.millis());
            return "验证成功";
        });
        pair(s, "POST api/User/UserEditPhoneNOSendVerifyCodeAgain", "POST api/Merchant/SendChangeTelPhoneNewPhoneVerifyCode", (r, role) -> {
            me(r, role);
            String phone = r.str(role == CONSUMER ? "PhoneNO" : "NewPhone");
            freePhone(st, role, phone);
            st.sendSms(phone, "newPhone");
            return SENT;
        });
        pair(s, "POST api/User/UserEditPhoneNOVerifyAgain", "POST api/Merchant/ChangeMerchantTelPhone", (r, role) -> {
            JsonObject row = me(r, role).row();
            String phone = r.str(role == CONSUMER ? "PhoneNo" : "NewPhone");
            long verified = (long) Rows.num(row, "oldPhoneVerified");
            if (verified == 0 || st.millis() - verified > State.SMS_TTL_MS) throw ApiError.refuse("请先验证原手机号");
            freePhone(st, role, phone);
            st.checkSms(phone, "newPhone", r.str("VerifyCode"));
            row.addProperty("phone", phone);
            row.remove("oldPhoneVerified");
            return "手机号更换成功";
        });
        s.post("api/User/EditUserInfo", r -> {
            JsonObject row = r.needConsumer();
            String name = r.str("NickName").trim();
            if (name.isEmpty() || name.length() > 10) throw ApiError.refuse("昵称为1-10个字符");
            row.addProperty("nickName", name);
            if (!r.str("UserImg").isEmpty()) row.addProperty("img", r.str("UserImg"));
            return "修改成功";
        });

        // ---- system messages, newest first; a listed page counts as read
        pair(s, "POST api/User/UserMessageList", "POST api/Merchant/MerchantMessageList", (r, role) -> {
            State.User u = me(r, role);
            List<JsonObject> rows = Rows.sorted(Rows.filter(st.table("messages"), Rows.eq("role", String.valueOf(role)),
                    m -> Rows.str(m, "ownerId").equals(u.id()), Rows.eq("read", r.str("IsLook"))), "created", true);
            JsonObject page = Rows.paged(r, rows, 20, "count", "list", m -> Rows.obj("ID", Rows.str(m, "id"),
                    "sendTime", Rows.str(m, "created"), "title", Rows.str(m, "title"), "value", Rows.str(m, "value")));
            for (JsonObject m : Rows.page(rows, r.pageIndex(), r.pageSize(20))) m.addProperty("read", 1);
            return page;
        });

        // ---- invite centre
        pair(s, "GET api/User/UserInviterQrCode", "GET api/Merchant/MerchantInviterQrCode", (r, role) ->
                Rows.obj("result", "", "qRcodeImagePath", s.abs("invite/qr/" + Rows.str(me(r, role).row(), "inviteCode") + ".png")));
        s.get("invite/qr/*", r -> {
            JsonObject owner = st.inviter(r.tail().replace(".png", ""));
            if (owner == null) throw new ApiError(404, "文件不存在");
            String link = Rows.str(MainApi.inviteLink(s, owner), "url") + "&jumpType=5";
            return new StubServer.Raw("image/png", qr("{\"QRtype\":\"3\",\"invitecode\":\"" + link + "\"}"));
        });
        pair(s, "POST api/User/UserInviterList", "POST api/Merchant/MerchantInviterList", (r, role) -> {
            String code = Rows.str(me(r, role).row(), "inviteCode");
            int[] months = {0, 0, 1, 3, 6, 12};
            int type = r.integer("type", 1);
            String from = type >= 2 && type <= 5
                    ? LocalDateTime.now(st.clock).minusMonths(months[type]).format(State.TIME) : "";
            List<JsonObject> rows = new ArrayList<>();
            for (int rl : new int[]{CONSUMER, MERCHANT})
                rows.addAll(Rows.filter(st.accounts(rl), a -> Rows.str(a, "inviterCode").equalsIgnoreCase(code),
                        Rows.timeIn("created", from, "")));
            return Rows.paged(r, Rows.sorted(rows, "created", true), 20, "count", "list", a -> Rows.obj(
                    "ID", Rows.str(a, "id"), "nickNamep", Rows.str(a, a.has("nickName") ? "nickName" : "name"),
                    "userName", Rows.str(a, "phone"), "userImg", s.abs(Rows.str(a, a.has("img") ? "img" : "logo")),
                    "createTime", Rows.str(a, "created"), "remarks", Rows.str(a, "remark")));
        });
        pair(s, "GET api/User/UserSharePoster", "GET api/Merchant/MerchantSharePoster", (r, role) -> {
            me(r, role);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.table("posters")) out.add(Rows.obj("name", Rows.str(p, "name"), "url", s.abs(Rows.str(p, "pic"))));
            return out;
        });
        pair(s, "POST api/User/EditInviterRemark", "POST api/Merchant/EditInviterRemark", (r, role) -> {
            String code = Rows.str(me(r, role).row(), "inviteCode");
            JsonObject invitee = Rows.find(st.accounts(CONSUMER), "id", r.str("ID"));
            if (invitee == null) invitee = Rows.find(st.accounts(MERCHANT), "id", r.str("ID"));
            if (invitee == null || !Rows.str(invitee, "inviterCode").equalsIgnoreCase(code))
                throw ApiError.refuse("该用户不是您邀请的");
            String remark = r.str("Remarks").trim();
            if (remark.length() > 10) throw ApiError.refuse("备注最多10个字符");
            invitee.addProperty("remark", remark);
            return "备注修改成功";
        });

        // ---- the APK of a listed version: stands in for the release file, same bytes for the same name
        s.get("apk/*", r -> {
            String path = "apk/" + r.tail();
            if (Rows.find(st.table("versions"), "downLoadUrl", path) == null) throw new ApiError(404, "文件不存在");
            byte[] bytes = new byte[256 * 1024];
            new Random(path.hashCode()).nextBytes(bytes);
            // Only the first two bytes are set to the ZIP signature "PK"; the other 256 KiB stay
            // seeded random data. A real APK is a complete ZIP archive, so a client that goes
            // beyond the signature (unpacking, verifying or installing the package) gets a file
            // that is not a valid archive here.
            bytes[0] = 'P';
            bytes[1] = 'K';
            return new StubServer.Raw("application/vnd.android.package-archive", bytes);
        });
    }

    /** A QR code of the text as a PNG. */
    static byte[] qr(String text) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        return StubServer.png(img);
    }
}
