// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message endpoints both apps call. A message with messageRecPhone belongs to that phone (within
 * its stewardComId when it names one); one without belongs to its stewardComId. messageStatus "1" is
 * unread, "2" read.
 */
final class MessageHandlers implements Handlers {
    @Override
    public void register(Routes r) {
        r.add("api/app/messagepush/getMessageCountForView.do", this::count);
        r.add("api/app/messagepush/getStewardMessageTypes.do", this::types);
        r.add("api/app/messagepush/getStewardMessagePushList.do", this::list);
        r.add("api/app/messagepush/updateMessagePushForNotDetail.do", this::markRead);
    }

    /** The messages the request's messageRecPhone and stewardComId see, newest first. */
    private static List<JsonObject> visible(Call c) {
        String phone = c.str("messageRecPhone");
        String comId = c.str("stewardComId");
        return c.state.messages.stream().filter(m -> {
            String to = State.str(m, "messageRecPhone");
            String com = State.str(m, "stewardComId");
            return to.isEmpty() ? !com.isEmpty() && com.equals(comId)
                    : to.equals(phone) && (com.isEmpty() || comId.isEmpty() || com.equals(comId));
        }).sorted(Comparator.comparing((JsonObject m) -> State.str(m, "messagePushTime")).reversed()).toList();
    }

    private static boolean unread(JsonObject m) {
        return "1".equals(State.str(m, "messageStatus"));
    }

    private Reply count(Call c) {
        long n = visible(c).stream().filter(MessageHandlers::unread).count();
        return Reply.ok(CommonHandlers.field("messageCount", String.valueOf(n)));
    }

    /** Each type of the data file's messageTypes, then any other type a visible message has. */
    private Reply types(Call c) {
        List<JsonObject> seen = visible(c);
        Map<String, String> titles = new LinkedHashMap<>();
        c.state.messageTypes.forEach(t -> titles.put(State.str(t, "messageBusiTypeId"), State.str(t, "messageBusiTypeTitle")));
        seen.forEach(m -> titles.putIfAbsent(State.str(m, "messageBusiType"), "消息通知"));
        JsonArray list = new JsonArray();
        titles.forEach((id, title) -> {
            List<JsonObject> ofType = seen.stream().filter(m -> id.equals(State.str(m, "messageBusiType"))).toList();
            JsonObject t = new JsonObject();
            t.addProperty("messageBusiTypeId", id);
            t.addProperty("messageBusiTypeTitle", title);
            t.addProperty("messageBusiTypeNotReadCount", String.valueOf(ofType.stream().filter(MessageHandlers::unread).count()));
            if (!ofType.isEmpty()) {
                t.add("messageBusiTypeContent", out(ofType.get(0)));
            }
            list.add(t);
        });
        return Reply.ok(list);
    }

    /** Page pageIndex (from 0) of pageSize (default 10) of one messageBusiType ("" = every type). */
    private Reply list(Call c) {
        String type = c.str("messageBusiType");
        List<JsonObject> ofType = visible(c).stream()
                .filter(m -> type.isEmpty() || type.equals(State.str(m, "messageBusiType"))).toList();
        int size = Math.max(1, c.num("pageSize", 10));
        int from = Math.max(0, c.num("pageIndex", 0)) * size;
        JsonArray page = new JsonArray();
        ofType.stream().skip(from).limit(size).forEach(m -> page.add(out(m)));
        return Reply.page(page, ofType.size());
    }

    /** A message as MsgBean; stewardReadType repeats messageStatus. */
    private static JsonObject out(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("stewardReadType", State.str(m, "messageStatus"));
        return o;
    }

    /**
     * With messageRecPhone: marks that phone's messages read; else with stewardComId: the company's
     * messages that name no phone. messageBusiType, when given, narrows either. count = how many.
     */
    private Reply markRead(Call c) {
        String phone = c.str("messageRecPhone");
        String comId = c.str("stewardComId");
        String type = c.str("messageBusiType");
        if (phone.isEmpty() && comId.isEmpty()) {
            return Reply.error(1, "缺少messageRecPhone或stewardComId");
        }
        int n = 0;
        for (JsonObject m : c.state.messages) {
            boolean mine = phone.isEmpty()
                    ? State.str(m, "messageRecPhone").isEmpty() && comId.equals(State.str(m, "stewardComId"))
                    : phone.equals(State.str(m, "messageRecPhone"));
            if (mine && unread(m) && (type.isEmpty() || type.equals(State.str(m, "messageBusiType")))) {
                m.addProperty("messageStatus", "2");
                m.addProperty("messageViewTime", State.now());
                n++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("updated", n);
        return Reply.ok(d);
    }
}
