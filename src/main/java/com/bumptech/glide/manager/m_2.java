package com.bumptech.glide.manager;

import java.util.Set;

/** Gives the set of items it tracks. */
public interface m_2 {

    /** A read-only view of the tracked items. */
    Set getAll();
}
