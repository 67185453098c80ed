// Stands in for the recruitment API that the app calls: a test/dev stand-in on 127.0.0.1, not part of the app.
package recruitapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every controller/action the app calls, from in-memory state seeded from stubs/seed.json.
 * Requests come through an HTTP proxy setting, so the host is ignored and only the last two path
 * segments route. In the key lists below a trailing '#' marks a key sent as a JSON number; all
 * other keys are sent as strings.
 */
public class RecruitApi {
	private static final int PAGE = 10;
	private static final List<String> TAGS = Arrays.asList("house", "agent", "bulid", "decorate");
	private static final List<String> INTROS = Arrays.asList("hintro", "aintro", "bintro", "dintro");
	private static final String JOB_ROW = "cid jid job updatetime city qualification# workexp# salary#";
	private static final String JOB_MORE = " type# count# agebegin# ageend# sex# county addtime endtime content";
	private static final String COMPANY = "company trade nature# fund# h_fund# city county updatetime year# content addr tel mobile contact email";
	private static final String BASIC = "realname sex# age nation political# birthplace marriage# qualification#";
	private static final String CONTACT = "now_addr home_addr qq phone";
	private static final String AIM_POST = "salary# nature# trade vocation vocation_sub post province city workexp#";
	private static final String AIM = "uid salary nature trade vocation vocation_sub post province city county workexp";
	private static final String FAST = "realname sex# qualification# post phone email";
	private static final String VIEW = "uid realname sex# age nation political# birthplace marriage# qualification# home_addr qq phone email salary nature# province county trade vocation_sub appraise skill";
	private static final String EDU_ONE = "id title summary create_time isbm#";
	private static final String EDU_TWO = "id title summary create_time source imgurl";
	private static final String EDU_DETAIL = "id title create_time view source isbm# name price contact contact_phone content";

	private final Map<Integer, JSONObject> companies = new LinkedHashMap<>(), jobs = new LinkedHashMap<>(),
			news = new LinkedHashMap<>(), training = new LinkedHashMap<>(), fairs = new LinkedHashMap<>(),
			users = new LinkedHashMap<>();
	private final JSONObject ads;
	private final byte[] png;
	private final HttpServer server;
	private final ExecutorService pool;
	private volatile boolean down;

	private RecruitApi(int port) throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
		index(seed.getJSONArray("companies"), "cid", companies);
		index(seed.getJSONArray("jobs"), "jid", jobs);
		index(seed.getJSONArray("news"), "id", news);
		index(seed.getJSONArray("training"), "id", training);
		index(seed.getJSONArray("fairs"), "id", fairs);
		index(seed.getJSONArray("users"), "uid", users);
		ads = seed.getJSONObject("ads");
		png = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "recruitapi");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Starts on 127.0.0.1:port (0 = any free port), seeded from stubs/seed.json in the working directory. */
	public static RecruitApi start(int port) {
		try {
			return new RecruitApi(port);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("recruit stub failed to start", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** While down, every request gets 503 Service Unavailable, as from an API that is out of service. */
	public void down(boolean down) {
		this.down = down;
	}

	public static void main(String[] args) throws InterruptedException {
		RecruitApi api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("recruit stub listening on 127.0.0.1:" + api.port());
		Thread.currentThread().join();
	}

	// ---- HTTP plumbing -------------------------------------------------------------------------

	private void serve(HttpExchange ex) throws IOException {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		if (down) {
			ex.sendResponseHeaders(503, -1);
			ex.close();
			return;
		}
		try {
			String path = ex.getRequestURI().getRawPath();
			String low = path.toLowerCase();
			if (low.endsWith(".png") || low.endsWith(".jpg")) {
				body = png;
				type = "image/png";
			} else {
				Map<String, String> p = new HashMap<>();
				String q = ex.getRequestURI().getRawQuery();
				if (q != null) parse(bytes(q), p);
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				if ("POST".equals(ex.getRequestMethod()) && (ct == null || ct.contains("urlencoded")))
					parse(ex.getRequestBody().readAllBytes(), p);
				List<String> seg = new ArrayList<>();
				for (String s : path.replaceAll("\\.html$", "").split("/"))
					if (!s.isEmpty()) seg.add(s);
				Object reply = null;
				if (seg.size() >= 2)
					reply = route("POST".equals(ex.getRequestMethod()), seg.get(seg.size() - 2), seg.get(seg.size() - 1), p);
				if (reply == null) {
					code = 404;
					reply = status("0", "no such route: " + path);
				}
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			body = ("{\"status\":\"0\",\"info\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Query text holds one char per received byte (or real characters if any are above 0xFF). */
	private static byte[] bytes(String s) {
		for (char c : s.toCharArray())
			if (c > 0xFF) return s.getBytes(StandardCharsets.UTF_8);
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Decodes a=b&c=d (percent escapes and '+', then UTF-8); later values win. */
	private static void parse(byte[] raw, Map<String, String> p) {
		for (String pair : new String(raw, StandardCharsets.ISO_8859_1).split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = decode(i < 0 ? pair : pair.substring(0, i));
			if (!k.isEmpty()) p.put(k, i < 0 ? "" : decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else out.write(c == '+' ? ' ' : c);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
	}

	private static String str(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v;
	}

	private static int num(Map<String, String> p, String k) {
		return toInt(str(p, k));
	}

	/** Numbers arrive as text; empty or unreadable counts as 0. */
	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject status(String status, String info) throws JSONException {
		return new JSONObject().put("status", status).put("info", info);
	}

	/** Copies the keys of a list from src into out: '#' keys as numbers (0 if unset), the rest as text ("" if unset). */
	private static JSONObject copy(JSONObject out, JSONObject src, String keys) throws JSONException {
		for (String k : keys.trim().split(" +")) {
			if (k.endsWith("#")) {
				k = k.substring(0, k.length() - 1);
				out.put(k, src.optInt(k, 0));
			} else {
				Object v = src.opt(k);
				out.put(k, v == null || v == JSONObject.NULL ? "" : String.valueOf(v));
			}
		}
		return out;
	}

	/** Stores the keys of a list from the request into u: '#' keys as numbers, the rest as text. */
	private static void store(JSONObject u, Map<String, String> p, String keys) throws JSONException {
		for (String k : keys.split(" +")) {
			if (k.endsWith("#")) {
				k = k.substring(0, k.length() - 1);
				u.put(k, num(p, k));
			} else u.put(k, str(p, k));
		}
	}

	private static void index(JSONArray a, String id, Map<Integer, JSONObject> into) {
		for (int i = 0; i < a.length(); i++)
			into.put(a.optJSONObject(i).optInt(id), a.optJSONObject(i));
	}

	// ---- routing -------------------------------------------------------------------------------

	private synchronized Object route(boolean post, String ctl, String act, Map<String, String> p) throws JSONException {
		switch (ctl + "/" + act) {
		case "user/reg": return register(p);
		case "user/login": return login(p);
		case "person/change": return changePassword(p);
		case "user/fast": return fastResume(p);
		case "person/index": return center(p);
		case "person/basic": return resumePart(post, p, BASIC, BASIC);
		case "person/contact": return resumePart(post, p, CONTACT, CONTACT);
		case "person/aim": return resumePart(post, p, AIM_POST, AIM);
		case "person/view": return preview(p);
		case "job/job": return searchJobs(p);
		case "job/jobintro": return intro(0, p);
		case "ad/ad": return ad(p);
		case "ask/ask": return ask(p);
		case "person/apply": return records(p, "applied");
		case "person/invit": return records(p, "invited");
		case "person/pipei": return matching(p);
		case "person/zhaopin": return rows(page(sortedJobs(j -> true), 1), true);
		case "circle/circle": return newsList();
		case "circle/cintro": return newsDetail(p);
		case "edutrain/edu": return eduList(p);
		case "edutrain/eintro": return eduDetail(p);
		case "zph/zph": return fairList();
		case "zph/meeting": return fairDetail(p);
		}
		int type = TAGS.indexOf(ctl) + 2;
		if (type < 2) return null;
		if (act.equals("same") || act.equals(ctl)) return companyList(type, p);
		if (act.equals(INTROS.get(type - 2))) return intro(type, p);
		return null;
	}

	// ---- account -------------------------------------------------------------------------------

	private JSONObject user(Map<String, String> p) {
		return users.get(num(p, "uid"));
	}

	private JSONObject register(Map<String, String> p) throws JSONException {
		String name = str(p, "username"), pass = str(p, "password");
		if (name.isEmpty() || pass.isEmpty()) return status("0", "用户名和密码不能为空");
		if (!pass.equals(str(p, "repassword"))) return status("0", "两次输入的密码不一致");
		for (JSONObject u : users.values())
			if (u.optString("username").equals(name)) return status("0", "用户名已存在");
		int uid = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
		JSONObject u = new JSONObject().put("uid", uid).put("username", name).put("password", pass)
				.put("applied", new JSONArray()).put("invited", new JSONArray());
		for (String k : "sex political marriage qualification salary nature workexp".split(" "))
			u.put(k, 0); // coded fields read back as 0 ("0" in the all-text aim reply) until set
		users.put(uid, u);
		return status("1", "注册成功");
	}

	private JSONObject login(Map<String, String> p) throws JSONException {
		for (JSONObject u : users.values()) {
			if (u.optString("username").equals(str(p, "username")) && u.optString("password").equals(str(p, "password"))) {
				String real = u.optString("realname");
				return status("1", "登录成功").put("uid", u.optString("uid")).put("realname", real.isEmpty() ? JSONObject.NULL : real);
			}
		}
		return status("0", "用户名或密码错误").put("uid", JSONObject.NULL).put("realname", JSONObject.NULL);
	}

	private JSONObject changePassword(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "用户不存在");
		if (!u.optString("password").equals(str(p, "oldpassword"))) return status("0", "原密码错误");
		if (str(p, "password").isEmpty()) return status("0", "新密码不能为空");
		if (!str(p, "password").equals(str(p, "renewpass"))) return status("0", "两次输入的新密码不一致");
		u.put("password", str(p, "password"));
		return status("1", "密码修改成功");
	}

	// ---- resume --------------------------------------------------------------------------------

	private JSONObject fastResume(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "用户不存在");
		if (str(p, "realname").isEmpty()) return status("0", "请填写真实姓名");
		store(u, p, FAST);
		return status("1", "简历创建成功").put("uid", u.optString("uid")).put("realname", u.optString("realname"));
	}

	private JSONObject center(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "用户不存在");
		return copy(new JSONObject(), u, "username realname").put("invite", u.optJSONArray("invited").length())
				.put("apply", u.optJSONArray("applied").length());
	}

	/** POST stores the posted keys, GET reads the reply keys. */
	private JSONObject resumePart(boolean post, Map<String, String> p, String postKeys, String replyKeys) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "用户不存在");
		if (!post) return copy(new JSONObject(), u, replyKeys);
		store(u, p, postKeys);
		return status("1", "保存成功");
	}

	private JSONObject preview(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "用户不存在");
		String uid = u.optString("uid");
		JSONObject none = new JSONObject();
		// The app shows province + county as the wished-for place; the intention stores it as city.
		return new JSONObject().put("basic", copy(new JSONObject(), u, VIEW).put("county", u.optString("city")))
				.put("work", copy(new JSONObject().put("uid", uid), or(u.optJSONObject("work"), none), "starttime endtime commany nature trade post remark"))
				.put("train", copy(new JSONObject().put("uid", uid), or(u.optJSONObject("train"), none), "starttime endtime school specialty degree remark"))
				.put("Lang", copy(new JSONObject().put("uid", uid), or(u.optJSONObject("lang"), none), "lang level"));
	}

	private static JSONObject or(JSONObject o, JSONObject other) {
		return o != null ? o : other;
	}

	// ---- jobs and companies --------------------------------------------------------------------

	private List<JSONObject> sortedJobs(Predicate<JSONObject> keep) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject j : jobs.values())
			if (keep.test(j)) out.add(j);
		out.sort(Comparator.comparing((JSONObject j) -> j.optString("updatetime")).thenComparing(j -> j.optInt("jid")).reversed());
		return out;
	}

	private static <T> List<T> page(List<T> all, int page) {
		int from = (Math.max(page, 1) - 1) * PAGE;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
	}

	private String companyName(JSONObject job) {
		JSONObject c = companies.get(job.optInt("cid"));
		return c == null ? "" : c.optString("company");
	}

	private JSONObject row(JSONObject job, boolean full, String sendtime) throws JSONException {
		JSONObject o = copy(new JSONObject(), job, full ? JOB_ROW + JOB_MORE : JOB_ROW).put("company", companyName(job));
		return sendtime == null ? o : o.put("sendtime", sendtime);
	}

	private JSONArray rows(List<JSONObject> list, boolean full) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject j : list) a.put(row(j, full, null));
		return a;
	}

	private JSONArray searchJobs(Map<String, String> p) throws JSONException {
		String city = str(p, "city"), county = str(p, "county"), title = str(p, "job"), kw = str(p, "keyword");
		int exp = num(p, "workexp");
		String[] range = str(p, "salary").split("-");
		int lo = range.length == 2 ? toInt(range[0]) : 0, hi = range.length == 2 ? toInt(range[1]) : 0;
		return rows(page(sortedJobs(j -> (city.isEmpty() || city.equals(j.optString("city")))
				&& (county.isEmpty() || county.equals(j.optString("county")))
				&& j.optString("job").contains(title)
				&& (range.length != 2 || (j.optInt("salary") >= lo && j.optInt("salary") <= hi))
				&& (exp <= 0 || j.optInt("workexp") == exp)
				&& (kw.isEmpty() || j.optString("job").contains(kw) || companyName(j).contains(kw))), num(p, "page")), false);
	}

	/** type 0 is job/jobintro; 2..5 are the company-type controllers, which only see their own type. */
	private Object intro(int type, Map<String, String> p) throws JSONException {
		int cid = num(p, "cid");
		JSONObject c = companies.get(cid);
		boolean typeOk = c != null && (type == 0 || c.optInt("type") == type);
		switch (num(p, "mark")) {
		case 1:
			JSONObject j = jobs.get(num(p, "jid"));
			JSONObject jc = j == null ? null : companies.get(j.optInt("cid"));
			boolean ok = j != null && (cid == 0 || j.optInt("cid") == cid) && (type == 0 || (jc != null && jc.optInt("type") == type));
			return ok ? new JSONArray().put(row(j, true, null)) : new JSONArray();
		case 2:
			return typeOk ? copy(new JSONObject(), c, COMPANY) : status("0", "企业不存在");
		case 3:
			return typeOk ? rows(sortedJobs(x -> x.optInt("cid") == cid), true) : new JSONArray();
		default:
			return status("0", "mark 参数错误");
		}
	}

	private JSONArray companyList(int type, Map<String, String> p) throws JSONException {
		String city = str(p, "city");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : companies.values())
			if (c.optInt("type") == type && (city.isEmpty() || city.equals(c.optString("city")))) list.add(c);
		list.sort(Comparator.comparing((JSONObject c) -> c.optString("updatetime")).thenComparing(c -> c.optInt("cid")).reversed());
		JSONArray a = new JSONArray();
		for (JSONObject c : page(list, num(p, "page"))) {
			List<JSONObject> own = sortedJobs(j -> j.optInt("cid") == c.optInt("cid"));
			JSONObject newest = own.isEmpty() ? new JSONObject() : own.get(0);
			a.put(copy(new JSONObject(), c, "cid nature# updatetime city company").put("jid", newest.optString("jid")).put("job", newest.optString("job")));
		}
		return a;
	}

	private JSONObject ad(Map<String, String> p) throws JSONException {
		JSONObject a = ads.optJSONObject(str(p, "type"));
		return a != null ? a : new JSONObject().put("ad", new JSONArray()).put("round", new JSONArray());
	}

	private JSONObject ask(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null) return status("0", "请先登录");
		JSONObject j = jobs.get(num(p, "jid"));
		if (j == null || j.optInt("cid") != num(p, "cid")) return status("0", "该职位不存在");
		JSONArray applied = u.optJSONArray("applied");
		for (int i = 0; i < applied.length(); i++)
			if (applied.optJSONObject(i).optInt("jid") == j.optInt("jid")) return status("0", "您已经申请过该职位");
		applied.put(new JSONObject().put("jid", j.optInt("jid")).put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		return status("1", "申请成功");
	}

	/** The user's applications or invitations, newest first, as job items with sendtime. */
	private JSONArray records(Map<String, String> p, String which) throws JSONException {
		JSONArray out = new JSONArray();
		JSONObject u = user(p);
		JSONArray list = u == null ? new JSONArray() : u.optJSONArray(which);
		for (int i = list.length() - 1; i >= 0; i--) {
			JSONObject j = jobs.get(list.optJSONObject(i).optInt("jid"));
			if (j != null) out.put(row(j, true, list.optJSONObject(i).optString("time")));
		}
		return out;
	}

	/** Jobs in the aim's city whose title fits the aim's vocation_sub or post. */
	private JSONArray matching(Map<String, String> p) throws JSONException {
		JSONObject u = user(p);
		if (u == null || u.optString("city").isEmpty()) return new JSONArray();
		String city = u.optString("city"), sub = u.optString("vocation_sub"), post = u.optString("post");
		return rows(sortedJobs(j -> !j.optString("city").isEmpty() && (city.equals(j.optString("city")) || city.startsWith(j.optString("city")))
				&& (fits(j.optString("job"), sub) || fits(j.optString("job"), post))), true);
	}

	private static boolean fits(String title, String term) {
		return !term.isEmpty() && (title.contains(term) || term.contains(title));
	}

	// ---- news, training, fairs -----------------------------------------------------------------

	private static List<JSONObject> newestFirst(Iterable<JSONObject> items, String timeKey) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : items) out.add(o);
		out.sort(Comparator.comparing((JSONObject o) -> o.optString(timeKey)).thenComparing(o -> o.optInt("id")).reversed());
		return out;
	}

	private JSONObject newsList() throws JSONException {
		JSONArray round = new JSONArray(), circle = new JSONArray();
		for (JSONObject n : newestFirst(news.values(), "update_time")) {
			if (!n.optString("imgurl").isEmpty()) round.put(copy(new JSONObject(), n, "id title imgurl"));
			circle.put(copy(new JSONObject(), n, "id title"));
		}
		return new JSONObject().put("round", round).put("circle", circle);
	}

	private JSONObject newsDetail(Map<String, String> p) throws JSONException {
		JSONObject n = news.get(num(p, "id"));
		if (n == null) return status("0", "文章不存在");
		n.put("view", n.optInt("view") + 1);
		return copy(new JSONObject(), n, "id title update_time view source content");
	}

	private Object eduList(Map<String, String> p) throws JSONException {
		String[] names = {"beginschool", "bestschool", "trainagency", "recommteacher"};
		if (str(p, "type").isEmpty()) {
			JSONObject all = new JSONObject();
			for (int t = 1; t <= 4; t++) all.put(names[t - 1], eduOfType(t, 1, 4));
			return all;
		}
		int t = num(p, "type");
		return t >= 1 && t <= 4 ? eduOfType(t, num(p, "page"), PAGE) : new JSONArray();
	}

	private JSONArray eduOfType(int type, int page, int size) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject e : newestFirst(training.values(), "create_time"))
			if (e.optInt("type") == type) list.add(e);
		int from = (Math.max(page, 1) - 1) * size;
		JSONArray a = new JSONArray();
		for (int i = from; i < Math.min(list.size(), from + size); i++)
			a.put(copy(new JSONObject(), list.get(i), type <= 2 ? EDU_ONE : EDU_TWO));
		return a;
	}

	private JSONObject eduDetail(Map<String, String> p) throws JSONException {
		JSONObject e = training.get(num(p, "id"));
		if (e == null) return status("0", "课程不存在");
		e.put("view", e.optInt("view") + 1);
		return copy(new JSONObject(), e, EDU_DETAIL);
	}

	private JSONArray fairList() throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject f : newestFirst(fairs.values(), "occurtime")) a.put(copy(new JSONObject(), f, "id occurtime title addr"));
		return a;
	}

	private JSONObject fairDetail(Map<String, String> p) throws JSONException {
		JSONObject f = fairs.get(num(p, "id"));
		return f == null ? status("0", "招聘会不存在") : copy(new JSONObject(), f, "occurtime addr by_car content");
	}
}
