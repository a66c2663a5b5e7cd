/*
 * Replacement for the question-bank server, which can't be had here: a small working server on the
 * JDK's HttpServer that keeps everything in memory for one user. It starts from seed.json beside
 * this file (chapters, comments, videos, packages, the advert, articles and the user's points and
 * earlier answers), serves the pictures in img/, and does the server's work itself: it records and
 * judges answers, counts them per chapter, computes each question's accuracy and a chapter's type
 * index, keeps comments, notes, thumbs, corrections, bought videos and points, and builds pay
 * parameters for a package. It takes no payment, so every order stays unpaid.
 */
package questionbank;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class QuestionBankServer {

    private static final Path HOME = Paths.get("stubs/server/questionbank");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Seed seed;
    private int nextOrder = 1;
    /**
     * The corrections sent, each the request's parameters.
     */
    public final List<Map<String, String>> corrections = new ArrayList<>();

    /**
     * Starts a freshly seeded server on a free port of this machine.
     */
    public static QuestionBankServer start() throws IOException {
        return new QuestionBankServer();
    }

    private QuestionBankServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(HOME.resolve("seed.json"))) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (Chapter chapter : seed.chapters) {
            for (Question question : chapter.questions) {
                for (Option option : question.optionList) {
                    option.ischecked = option.isCorrect = letters(question.answer).contains(option.title);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The address to point the app at, ending with "/".
     */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("img/")) {
            Path file = HOME.resolve(path).normalize();
            boolean found = file.startsWith(HOME.resolve("img")) && Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        JsonObject body = new JsonObject();
        try {
            body.add("data", gson.toJsonTree(answer(path, params(exchange))));
            body.addProperty("code", 0);
            body.addProperty("msg", "成功");
        } catch (RuntimeException e) {
            body.addProperty("code", 1);
            body.addProperty("msg", e.getMessage());
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        send(exchange, 200, "application/json; charset=utf-8", body.toString().replace("{server}", base).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, Map<String, String> params) {
        switch (path) {
            case "chapter/questions":
                List<Question> questions = chapter(params).questions;
                questions.forEach(this::fillUserData);
                return questions;
            case "chapter/typeIndex":
                Map<String, Integer> firstOfType = new LinkedHashMap<>();
                List<Question> chapterQuestions = chapter(params).questions;
                for (int i = 0; i < chapterQuestions.size(); i++) {
                    firstOfType.putIfAbsent(chapterQuestions.get(i).type.name, i);
                }
                return firstOfType.entrySet().stream().map(type -> {
                    JsonObject index = new JsonObject();
                    index.addProperty("typeName", type.getKey());
                    index.addProperty("index", type.getValue());
                    return index;
                }).collect(Collectors.toList());
            case "question/answer":
                Question answered = question(number(params, "questionId"));
                seed.answers.put(answered.id, params.getOrDefault("answer", ""));
                JsonObject counts = new JsonObject();
                List<Question> done = chapter(params).questions.stream().filter(q -> seed.answers.containsKey(q.id)).collect(Collectors.toList());
                long correct = done.stream().filter(q -> isRight(q, seed.answers.get(q.id))).count();
                counts.addProperty("correctCount", correct);
                counts.addProperty("incorrectCount", done.size() - correct);
                return counts;
            case "question/comments":
                return seed.records.stream().filter(r -> r.type == 0 && r.questionId == number(params, "questionId"))
                        .sorted(Comparator.comparingInt((Post r) -> r.id).reversed()).collect(Collectors.toList());
            case "question/comment":
                int type = number(params, "type");
                Post record = type == 0 ? null : note(number(params, "questionId"));
                if (record == null) {
                    record = new Post();
                    record.id = seed.records.stream().mapToInt(r -> r.id).max().orElse(0) + 1;
                    record.questionId = number(params, "questionId");
                    record.type = type;
                    record.userName = seed.userName;
                    record.isUserComment = true;
                    seed.records.add(record);
                }
                record.content = params.get("content");
                return null;
            case "question/comment/delete":
                if (!seed.records.removeIf(r -> r.id == number(params, "id") && r.isUserComment)) {
                    throw new IllegalArgumentException("只能删除自己的评论或笔记");
                }
                return null;
            case "question/comment/thumb":
                Post thumbed = seed.records.stream().filter(r -> r.id == number(params, "id")).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("评论不存在"));
                thumbed.thumbUpEd = !thumbed.thumbUpEd;
                thumbed.thumbUp += thumbed.thumbUpEd ? 1 : -1;
                return null;
            case "question/note":
                return note(number(params, "questionId"));
            case "question/correction":
                corrections.add(params);
                return null;
            case "question/videos":
                return seed.videos.stream().filter(v -> v.questionId == number(params, "questionId")).collect(Collectors.toList());
            case "question/video/buy":
                Video video = seed.videos.stream().filter(v -> v.id == number(params, "videoId")).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("视频不存在"));
                if (!video.isBuy && seed.coin >= video.coin) {
                    seed.coin -= video.coin;
                    video.isBuy = true;
                }
                JsonObject bought = new JsonObject();
                bought.addProperty("isBuy", video.isBuy);
                bought.addProperty("coin", seed.coin);
                return bought;
            case "user/coin":
                return seed.coin;
            case "advertise/comment":
                return seed.advertise;
            case "news/detail":
                JsonElement article = seed.articles.get(params.get("articleId"));
                if (article == null) {
                    throw new IllegalArgumentException("文章不存在");
                }
                return article;
            case "pay/combo":
                return seed.combo;
            case "pay/discounts":
                return seed.discounts;
            case "pay/params":
                return payParams(number(params, "packageId"), number(params, "payType"));
            default:
                throw new IllegalArgumentException("没有这个接口：" + path);
        }
    }

    private void fillUserData(Question question) {
        question.userAnswer = seed.answers.get(question.id);
        int right = question.rightCount;
        int total = question.rightCount + question.wrongCount;
        if (question.userAnswer != null) {
            total++;
            right += isRight(question, question.userAnswer) ? 1 : 0;
        }
        question.accurate = total == 0 ? 0 : Math.round(100f * right / total);
    }

    /**
     * A subjective question is judged by the user, so its answer counts as right. Otherwise the
     * picked option titles must be the reference ones, in any order.
     */
    private static boolean isRight(Question question, String answer) {
        return question.subjective || letters(answer).equals(letters(question.answer));
    }

    private static Set<String> letters(String answer) {
        return Arrays.stream(answer.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
    }

    /**
     * Pay parameters of a new order for the package: an Alipay order string for payType 1, the
     * fields of a WeChat pay request for 2. Each is signed with SHA-256 over its content.
     */
    private JsonObject payParams(int packageId, int payType) {
        JsonObject pack = null;
        for (JsonElement each : seed.combo.getAsJsonArray("packages")) {
            if (each.getAsJsonObject().get("id").getAsInt() == packageId) {
                pack = each.getAsJsonObject();
            }
        }
        if (pack == null) {
            throw new IllegalArgumentException("套餐不存在");
        }
        String orderNo = "QB" + (nextOrder++);
        JsonObject params = new JsonObject();
        if (payType == 1) {
            String order = "out_trade_no=" + orderNo + "&total_amount=" + pack.get("price").getAsString() + "&subject=" + pack.get("coin").getAsInt() + "点数";
            // Alipay's own order strings carry fields such as app_id, method, sign_type and
            // biz_content, and are signed with the merchant's RSA key. This string has only three
            // fields and a plain SHA-256 hex digest of them as its sign, so Alipay would not
            // accept it. The PayTask stub never checks it and answers unpaid either way.
            params.addProperty("alipay", order + "&sign=" + sha256(order));
        } else {
            params.addProperty("appId", "");
            params.addProperty("partnerId", "question-bank");
            params.addProperty("prepayId", orderNo);
            params.addProperty("packageValue", "Sign=WXPay");
            params.addProperty("nonceStr", sha256(orderNo + System.nanoTime()).substring(0, 32));
            params.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat's own pay requests are signed over their key=value pairs sorted by name
            // together with the merchant's API key, using MD5 or HMAC-SHA256. Here the sign is a
            // plain SHA-256 of this object's JSON text, and appId is left empty.
            params.addProperty("sign", sha256(params.toString()));
        }
        return params;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Chapter chapter(Map<String, String> params) {
        return seed.chapters.stream().filter(c -> c.id == number(params, "objectId")).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("章节不存在"));
    }

    private Question question(int id) {
        return seed.chapters.stream().flatMap(c -> c.questions.stream()).filter(q -> q.id == id).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("题目不存在"));
    }

    private Post note(int questionId) {
        return seed.records.stream().filter(r -> r.type != 0 && r.questionId == questionId && r.isUserComment).findFirst().orElse(null);
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数错误：" + name);
        }
    }

    /**
     * The query's and the form body's parameters.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (!nameValue[0].isEmpty()) {
                params.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Seed {
        String userName;
        int coin;
        Map<Integer, String> answers;
        List<Chapter> chapters;
        List<Post> records;
        List<Video> videos;
        JsonObject advertise;
        Map<String, JsonObject> articles;
        JsonObject combo;
        JsonArray discounts;
    }

    private static class Chapter {
        int id;
        List<Question> questions;
    }

    private static class Question {
        int id;
        Type type;
        boolean subjective;
        String title;
        String parentTitle;
        String answer;
        String userAnswer;
        String questionSource;
        int accurate;
        String textExplain;
        List<String> titleImages;
        List<String> contentImages;
        List<Option> optionList;
        boolean videoSwitch;
        boolean emptyVideoSwitch;
        /**
         * Answers of other users, seeded.
         */
        int rightCount;
        int wrongCount;
    }

    private static class Type {
        int value;
        String name;
    }

    private static class Option {
        String title;
        String content;
        boolean ischecked;
        boolean isCorrect;
    }

    /**
     * A comment (type 0) or a note (any other type) on a question.
     */
    private static class Post {
        int id;
        int questionId;
        int type;
        String userName;
        String userIcon;
        String content;
        String images;
        int thumbUp;
        boolean thumbUpEd;
        boolean isUserComment;
    }

    private static class Video {
        int id;
        int questionId;
        String url;
        String thumbnail;
        int coin;
        boolean isBuy;
    }
}
