/*
 * Drops presence events that are older than one already seen from the same publisher for the same
 * event type. One shared instance keeps, for each event type and publisher account pair, the
 * latest publish time that has passed the filter. filterOlderEvent checks each incoming event
 * against that record, then stores the event's time and keeps it, so later calls are judged
 * against earlier ones.
 */
package com.dornemex.wireless.imchat.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventFilter {
    /**
     * Map key pairing an event type with a publisher account; a null id is allowed and only equals
     * another null id.
     */
    private static class KeyModel{

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        private int eventType;

        private String id = "";

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            } else {
                // Equal keys always get equal hashes because only eventType and id feed in, e.g.
                // type 1 with id hash h gives 1 + 32h.
                return eventType + id.hashCode() * 32;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof KeyModel) {
                KeyModel model = (KeyModel) obj;
                if (eventType == model.eventType) {
                    if (id == null) {
                        return model.id == null;
                    } else {
                        return id.equals(model.id);
                    }
                }
            }
            return false;
        }


    }

    /**
     * Latest accepted publish time per key; entries are never removed.
     */
    private Map<KeyModel, Long> timeFilter = new HashMap<>();

    private EventFilter() {
    }

    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance(){
        return Instance.instance;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty.
     */
    public List<Event> filterOlderEvent(List<Event> eventList) {
        List<Event> result = null;
        if (eventList != null && !eventList.isEmpty()) {
            result = new ArrayList<>();
            for (Event e : eventList) {
                KeyModel keyModel = new KeyModel(e.getEventType(), e.getPublisherAccount());
                long publishTime = e.getPublishTime();
                if (timeFilter.containsKey(keyModel)) {
                    long olderTime = timeFilter.get(keyModel);
                    // Only strictly older events are dropped: with 100 stored, an event at 100 is
                    // kept and one at 99 is skipped.
                    if (publishTime < olderTime) {
                        continue;
                    }
                }
                // Recording here means a later, older event in the same list is also filtered.
                timeFilter.put(keyModel, publishTime);
                result.add(e);
            }
        }
        return result;
    }
}
