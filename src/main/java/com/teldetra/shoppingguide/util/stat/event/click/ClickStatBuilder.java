/*
 * Mutable holder for one click event: four string fields with getters and setters, plus a property
 * map. Unset fields stay null.
 */
package com.teldetra.shoppingguide.util.stat.event.click;

import java.util.HashMap;
import java.util.Map;

public class ClickStatBuilder {

    private String eventType;
    private String eventName;
    private String moduleName;
    private String moduleType;
    /**
     * Created once and never replaced.
     */
    private final Map<String, String> eventProperties = new HashMap<>();

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Map<String, String> getEventProperties() {
        // Returns the live map itself, so callers add properties by putting into it directly.
        return eventProperties;
    }
}
