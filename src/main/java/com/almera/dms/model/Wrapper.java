/*
 * Pairs a value with a mutable selected flag, for lists whose items can be checked on and off.
 */
package com.almera.dms.model;

public class Wrapper<T> {
    private boolean isSelect;
    private T data;

    public Wrapper(boolean isSelect, T data) {
        this.isSelect = isSelect;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSelect(boolean isSelect){
        this.isSelect = isSelect;
    }

    /**
     * Flips the flag, so false becomes true on one call and false again on the next.
     */
    public void toggle() {
        isSelect = !isSelect;
    }
}
