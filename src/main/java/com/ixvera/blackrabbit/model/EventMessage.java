package com.ixvera.blackrabbit.model;

/**
 * An EventBus message: a type string and a payload.
 */
public class EventMessage<T> {
    private String type;
    private T data;

    public EventMessage(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
