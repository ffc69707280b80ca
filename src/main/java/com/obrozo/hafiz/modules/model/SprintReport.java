/*
 * Plain holder for a sprint's work and rest SprintData plus its length, eff value and isMax flag.
 */
package com.obrozo.hafiz.modules.model;

public class SprintReport {
    public SprintData workData;
    public SprintData restData;
    public int timeLength = 0;
    public int eff;
    public boolean isMax = false;
}
