package com.garnobex.snake;

/**
 * Data for one pooled particle. ParticleSystem overwrites these fields whenever the slot is
 * reused.
 */
final class Particle {
    double posX;

    double posY;

    double velX;

    double velY;

    double life;

    // -1 marks a free slot
    int state = -1;

    double size;
}
