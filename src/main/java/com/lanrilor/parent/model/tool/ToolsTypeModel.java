/*
 * Holds the tool page: a list of tool groups, each a ToolModel, and an Allocation whose imgs are
 * the banner picture addresses.
 */
package com.lanrilor.parent.model.tool;

import java.util.List;

/**
 * The tool page: tool groups and the banner pictures.
 */
public class ToolsTypeModel {
    private List<ToolModel> applyTools;
    private Allocation allocation;

    public List<ToolModel> getApplyTools() {
        return applyTools;
    }

    public Allocation getAllocation() {
        return allocation;
    }

    public static class Allocation {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }
}
