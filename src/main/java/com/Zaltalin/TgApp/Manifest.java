package com.Zaltalin.TgApp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is the application ID plus a fixed suffix.
     */
    public static final String C2D_MESSAGE = "com.proyecto.healthcaresamplecoach.permission.C2D_MESSAGE";
  }
}
