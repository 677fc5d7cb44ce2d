/*
 * Drops events older than the newest one already seen for the same event type and publisher
 * account. A single shared instance keeps a map from that pair to the latest publish time.
 * filterOlderEvent keeps the events at or after the stored time and updates the map as it goes, so
 * the state carries across calls.
 */
package com.dravedex.simplechat.ui.chat.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件过滤，对过时的事件进行过滤
 */

public class EventFilter {
    /**
     * Latest publish time per type and account pair; entries are never removed.
     */
    private Map<KeyModel,Long> timeFilter = new HashMap<>();
    private EventFilter(){}

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    public List<Event> filterOlderEvent(List<Event> events) {
        if (events != null && !events.isEmpty()) {
            List<Event> result = new ArrayList<>();

            for (Event e : events) {
                KeyModel key = new KeyModel(e.getEventType(),e.getPublisherAccount());
                long time = e.getPublishTime();
                // For a stored time of 100, an event at 100 passes because ties are kept, one at
                // 90 is dropped, and one at 120 passes and stores 120. Within one list, an older
                // event after a newer one is also dropped.
                if (!timeFilter.containsKey(key) || time >= timeFilter.get(key)) {
                    timeFilter.put(key,time);
                    result.add(e);
                }
            }
            return result;
        } else {
            // Null, not an empty list, for null or empty input.
            return null;
        }
    }

    private static class KeyModel {
        private int eventType;
        private String id = "";
        public KeyModel(int eventType,String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            if (id == null){
                return eventType;
            }
            // Equal keys give equal hashes, including the null-id case handled in equals.
            return eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof KeyModel){
                KeyModel key = (KeyModel)o;
                return eventType == key.eventType && (id == null? key.id == null:id.equals(key.id));
            }
            return false;
        }
    }

    /**
     * Holder class whose static field creates the instance on first access.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }
}
