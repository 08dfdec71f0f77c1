// Stand-in for Blaze3D's frame graph: keeps the passes drawn, with their colour.
package com.mojang.blaze3d.framegraph;

import java.util.*;

public class FrameGraphBuilder {
    public final Map<String, Integer> passes = new LinkedHashMap<>();
}
