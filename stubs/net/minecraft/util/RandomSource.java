// Minecraft stand-in: an entity's source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }
        };
    }

    float m_188501_();

    int m_188503_(int bound);

    double m_188500_();

    boolean m_188499_();

    default int nextInt(int bound) {
        return m_188503_(bound);
    }
}
