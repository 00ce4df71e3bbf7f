// Stand-in for the app's backend: courses with chapters and sections (seeded), each user's
// collected courses and studied sections, and the lists made from them.
package com.ixvera.blackrabbit.server;

import static com.ixvera.blackrabbit.server.ApiException.fail;
import static com.ixvera.blackrabbit.server.BackendServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseApi {
    /** One user's study of one course. */
    private static class Study {
        final Set<Integer> sections = new LinkedHashSet<>();
        JsonObject lastSection;
        String time;
    }

    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    /** section id -> its course. */
    private final Map<Integer, JsonObject> sectionCourse = new HashMap<>();
    private final Map<Integer, JsonObject> sections = new HashMap<>();
    /** user id -> collected course ids, latest first. */
    private final Map<String, List<Integer>> collected = new HashMap<>();
    /** user id -> course id -> study, latest last. */
    private final Map<String, LinkedHashMap<Integer, Study>> studies = new HashMap<>();

    private CourseApi(Store st) {
        for (JsonElement e : st.seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(c.get("id").getAsInt(), c);
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                for (JsonElement se : ch.getAsJsonObject().getAsJsonArray("sectionList")) {
                    JsonObject s = se.getAsJsonObject();
                    sections.put(s.get("id").getAsInt(), s);
                    sectionCourse.put(s.get("id").getAsInt(), c);
                }
            }
        }
    }

    static void install(BackendServer s) {
        CourseApi api = new CourseApi(s.store);
        s.route("curriculum/curriculum/list", r -> {
            String type = r.str("curriculumTypeId"), name = r.str("curriculumName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : api.courses.values()) {
                if ((type == null || type.isEmpty() || "0".equals(type) || type.equals(c.get("curriculumTypeId").getAsString()))
                        && (r.num("isRecommend", 0) != 1 || c.get("isRecommend").getAsInt() == 1)
                        && (name == null || c.get("curriculumName").getAsString().contains(name))) {
                    list.add(api.course(c, r.user()));
                }
            }
            return page(r, list);
        });
        s.route("curriculum/curriculum/queryById", r -> api.course(api.course(r), r.user()));
        // The chapters, each section marked isStudy for the caller.
        s.route("curriculum/curriculum/querySectionList", r -> {
            Study study = api.study(r.user(), api.course(r).get("id").getAsInt());
            JsonArray chapters = api.course(r).getAsJsonArray("chapters").deepCopy();
            for (JsonElement ch : chapters) {
                for (JsonElement se : ch.getAsJsonObject().getAsJsonArray("sectionList")) {
                    JsonObject sec = se.getAsJsonObject();
                    sec.addProperty("isStudy", study != null && study.sections.contains(sec.get("id").getAsInt()) ? 1 : 0);
                }
            }
            return chapters;
        });
        // Records the section as studied and returns it; sections with isCharge 1 are for members.
        s.route("curriculum/curriculum/studySection", r -> {
            Store.User me = r.me();
            JsonObject sec = api.sections.get(r.num("id", 0));
            if (sec == null) {
                throw new ApiException(404, "章节不存在");
            }
            if (sec.get("isCharge").getAsInt() == 1 && me.info.get("memberType").getAsInt() == 0) {
                throw fail("该章节需开通会员后学习");
            }
            JsonObject c = api.sectionCourse.get(sec.get("id").getAsInt());
            LinkedHashMap<Integer, Study> mine = api.studies.computeIfAbsent(me.id(), k -> new LinkedHashMap<>());
            Study study = mine.remove(c.get("id").getAsInt());
            if (study == null) {
                study = new Study();
                c.addProperty("studyNum", c.get("studyNum").getAsInt() + 1);
            }
            mine.put(c.get("id").getAsInt(), study);
            study.sections.add(sec.get("id").getAsInt());
            study.lastSection = sec;
            study.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JsonObject out = sec.deepCopy();
            out.addProperty("isStudy", 1);
            return out;
        });
        // The caller's courses in progress (studyStatus 0) or finished (1), latest first.
        s.route("curriculum/curriculumUserStudy/list", r -> {
            Store.User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Study> e : api.studies.getOrDefault(me.id(), new LinkedHashMap<>()).entrySet()) {
                JsonObject c = api.courses.get(e.getKey());
                int status = e.getValue().sections.size() == api.sectionCount(c) ? 1 : 0;
                if (status == r.num("studyStatus", 0)) {
                    JsonObject row = api.course(c, me);
                    row.addProperty("curriculumId", String.valueOf(e.getKey()));
                    row.addProperty("userId", me.id());
                    row.addProperty("studyStatus", status);
                    row.addProperty("lastSectionId", e.getValue().lastSection.get("id").getAsInt());
                    row.addProperty("lastSectionTitle", e.getValue().lastSection.get("sectionTitle").getAsString());
                    row.addProperty("studyTime", e.getValue().time);
                    list.add(0, row);
                }
            }
            return page(r, list);
        });
        // Collects the course, or uncollects it when already collected.
        s.route("curriculum/curriculumCollection/collectionCurriculum", r -> {
            Store.User me = r.me();
            Integer id = api.course(r.num("curriculumId", 0)).get("id").getAsInt();
            List<Integer> mine = api.collected.computeIfAbsent(me.id(), k -> new ArrayList<>());
            if (mine.remove(id)) {
                return reply(null, "已取消收藏");
            }
            mine.add(0, id);
            return reply(null, "收藏成功");
        });
        s.route("curriculum/curriculumCollection/list", r -> {
            Store.User me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Integer id : api.collected.getOrDefault(me.id(), new ArrayList<>())) {
                list.add(api.course(api.courses.get(id), me));
            }
            return page(r, list);
        });
    }

    private JsonObject course(Req r) {
        return course(r.num("id", 0));
    }

    private JsonObject course(int id) {
        JsonObject c = courses.get(id);
        if (c == null) {
            throw new ApiException(404, "课程不存在");
        }
        return c;
    }

    /** The course without its chapters, with isCollection for the user. */
    private JsonObject course(JsonObject c, Store.User u) {
        JsonObject out = c.deepCopy();
        out.remove("chapters");
        boolean in = u != null && collected.getOrDefault(u.id(), new ArrayList<>()).contains(c.get("id").getAsInt());
        out.addProperty("isCollection", in ? 1 : 0);
        return out;
    }

    private Study study(Store.User u, int courseId) {
        return u == null ? null : studies.getOrDefault(u.id(), new LinkedHashMap<>()).get(courseId);
    }

    private int sectionCount(JsonObject c) {
        int n = 0;
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            n += ch.getAsJsonObject().getAsJsonArray("sectionList").size();
        }
        return n;
    }

    /** Page pageNo (from 1) of pageSize (10) rows: {"records": [...], "total", "current"}. */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int no = Math.max(1, r.num("pageNo", 1)), size = r.num("pageSize", 10);
        JsonArray records = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("total", rows.size());
        out.addProperty("current", no);
        return out;
    }
}
