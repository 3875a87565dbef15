package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Minecraft's vertex consumer buffers: draw calls wait here until drawn, when
 * they are printed.
 */
public interface class_4597 {
    void buffer(String drawCall);

    static class_4598 method_22991(class_9799 allocator) {
        return new class_4598();
    }

    class class_4598 implements class_4597 {
        private final List<String> pending = new ArrayList<>();

        @Override
        public void buffer(String drawCall) {
            pending.add(drawCall);
        }

        public void method_22993() {
            pending.forEach(StandInGame.out::println);
            pending.clear();
        }
    }
}
