/*
 * Generic envelope that pairs a response status and description with a typed result, all mutable
 * through setters.
 */
package com.mirodex.melvolin.model;

public final class Wrapper<T> {

    public int status;

    /**
     * Starts as an empty string, so it is not null unless set to null.
     */
    public String description = "";

    public T result;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final T getResult() {
        return this.result;
    }

    public final void setResult(T result) {
        this.result = result;
    }
}
