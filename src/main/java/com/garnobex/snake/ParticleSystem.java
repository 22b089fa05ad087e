/*
 * Keeps a fixed pool of Particle objects, all allocated in the constructor, and recycles them.
 * emit picks a slot whose state is -1, or a random slot when all are in use. It then resets that
 * slot's position, life and state and sets size, velocity and life by particleType.
 */
package com.garnobex.snake;

public final class ParticleSystem {
    int particleCount = 64;

    /**
     * Sized from particleCount when the object is built. particleCount must stay declared above
     * this line so it already holds 64, and changing it later does not resize this array.
     */
    Particle[] particles = new Particle[this.particleCount];

    ParticleSystem() {
        for (int i = 0; i < this.particleCount; i++)
            this.particles[i] = new Particle();
    }

    final void emit(double posX, double posY, int particleType) {
        // Look for a free slot; if none is free, a random one is reused.
        int idx = -1;
        if ((int) (posX + posY) % 1 == 0) {
            for (int i = 0; i < this.particleCount; i++)
                if (this.particles[i].state == -1) {
                    idx = i;
                    break;
                }
        } else {
            for (int i = this.particleCount - 1; i >= 0; i--)
                if (this.particles[i].state == -1) {
                    idx = i;
                    break;
                }
        }
        if (idx == -1)
            idx = (int) (Math.random() * this.particleCount);
        this.particles[idx].posX = posX;
        this.particles[idx].posY = posY;
        // Default life that types 0 to 3 all overwrite. Any other particleType keeps 11, along
        // with whatever velocity and size the slot held before.
        this.particles[idx].life = 11.0D;
        // Gives 0, 1 or 2, which also marks the slot as used because it is no longer -1.
        this.particles[idx].state = (int) (Math.random() * 3.0D);
        double angle;
        double speed;
        switch (particleType) {
            case 0:
                this.particles[idx].velX = 0.0D;
                this.particles[idx].velY = 0.0D;
                this.particles[idx].size = (0.4F + Math.random() * 0.6F);
                this.particles[idx].life = (8.0D + Math.random() * 3.0D);
                break;
            case 1:
                this.particles[idx].velX = 0.0D;
                this.particles[idx].velY = 0.0D;
                this.particles[idx].size = (0.2F + Math.random() * 0.3F);
                this.particles[idx].life = (8.0D + Math.random() * 3.0D);
                break;
            case 2:
                angle = Math.random() * 2.0D * Math.PI;
                speed = Math.random() * 8.0D + 0.2D;
                this.particles[idx].velX = Math.cos(angle) * speed;
                this.particles[idx].velY = Math.sin(angle) * speed;
                this.particles[idx].size = (0.6F + Math.random() * 0.45F);
                this.particles[idx].life = (8.0D + Math.random() * 3.0D);
                // Starts the particle two velocity steps out from the emit point; speed 5 at angle
                // 0 moves posX by 10.
                this.particles[idx].posX += this.particles[idx].velX * 2.0D;
                this.particles[idx].posY += this.particles[idx].velY * 2.0D;
                break;
            case 3:
                angle = Math.random() * 2.0D * Math.PI;
                speed = Math.random() * 4.0D + 0.2D;
                this.particles[idx].velX = Math.cos(angle) * speed;
                this.particles[idx].velY = Math.sin(angle) * speed;
                this.particles[idx].size = (0.2F + Math.random() * 0.27F);
                this.particles[idx].life = (5.0D + Math.random() * 3.0D);
                this.particles[idx].posX += this.particles[idx].velX * 2.0D;
                this.particles[idx].posY += this.particles[idx].velY * 2.0D;
                break;
        }
    }
}
