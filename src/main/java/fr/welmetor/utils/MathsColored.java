/*
 * Schedules per-player repeating tasks that draw coloured particle shapes around a player, each
 * running every tick after a one-tick delay. Every method toggles: with no entry for the player in
 * Maths.effectTasks it starts a task and records its id there, and otherwise it calls
 * Maths.StopEffect. The red, green and blue arguments are expected in 0..255.
 */
package fr.welmetor.utils;

import fr.welmetor.main.FunnyEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class MathsColored extends FunnyEffect{

 public static void HaloColored(Player p, String particle,int red , int green , int blue) {
  if (!Maths.effectTasks.containsKey(p)) {

   int taskId = Bukkit.getScheduler().runTaskTimer(funnyEffect, new Runnable() {

    float step = 0;

    final double Angle = Math.PI / 6;



    public void run() {
     Location loc = p.getLocation();

     double x, y, z;
     // Angle is π/6, so the point moves 30 degrees per tick and closes a 0.4-radius ring every 12
     // ticks, 2.2 above the feet; at step 3 the angle is π/2, giving x≈0 and z=0.4.
     x = 0.4f * Math.cos(Angle * step);
     y = 2.2f;
     z = 0.4f * Math.sin(Angle * step);

     Vector v = new Vector(x, y, z);
     loc.add(v);

     // the colour is passed through the offset arguments, scaled to 0..1
     ParticleEffect.valueOf(particle).display(red/255F, green/255F, blue/255F, 1, 0, loc, p);
     step++;

    }
   }, 1, 1).getTaskId();
   Maths.effectTasks.put(p,taskId);
  } else {
   Maths.StopEffect(p);
  }
 }
 public static void CircleColored(Player p ,String particle, int r , int g , int b) {
  if (!Maths.effectTasks.containsKey(p)) {

int taskId = Bukkit.getServer().getScheduler().runTaskTimer(FunnyEffect.funnyEffect, new Runnable() {

    public double xRotation;
    public double yRotation;

    public double zRotation = 5;

    public double angularVelocityX = Math.PI / 200;
    public double angularVelocityY = Math.PI / 170;
    public double angularVelocityZ = Math.PI / 155;
    public float radius = 1.50F;
    protected float step = 0;
    public double xSubtract, ySubtract, zSubtract;
    public boolean enableRotation = true;

	public int particles = 20;

    public void run() {


        Location location = p.getLocation();
        location.add(0, 1, 0);
        location.subtract(xSubtract, ySubtract, zSubtract);

        // With 20 particles, inc is 2π/20, so step 5 gives angle π/2 and v=(0,0,1.5) before
        // rotation, centred one block above the feet since the subtract fields stay 0.
        double inc = 2 * Math.PI / particles;
        double angle = step * inc;
        Vector v = new Vector();
        v.setX(Math.cos(angle) * radius);
        v.setZ(Math.sin(angle) * radius);
        VectorUtils.rotateVector(v, xRotation, yRotation, zRotation);
        // The fixed rotation is applied first, then a tilt that grows with step so the ring's
        // plane keeps turning; the three axes turn at different rates.
        if (enableRotation)
            VectorUtils.rotateVector(v, angularVelocityX * step, angularVelocityY * step, angularVelocityZ * step);
        ParticleEffect.valueOf(particle).display(r/255F, g/255F,b/255F, 1, 0, location.add(v), p);


        step++;
    }
}, 1, 1).getTaskId();

   Maths.effectTasks.put(p,taskId);
  } else {
   Maths.StopEffect(p);
  }

 }
 public static void AtomColored(Player p , String particle,int r , int g , int b) {
  if (!Maths.effectTasks.containsKey(p)) {



  int taskId = Bukkit.getScheduler().runTaskTimer(funnyEffect, new Runnable() {




    public int particlesOrbital = 5;

    public int orbitals = 3;
    public double rotation = 15;
    public double angularVelocity = Math.PI / 40;
    protected int step = 0;
    public float radiusNucleus = 0.4F;
    public int particlesNucleus = 10;
    public void run() {
        // A new Location 3 blocks above the player is built each tick; the add and subtract pairs
        // below return it to that centre after every particle.
        Location loc = new Location(p.getWorld(), p.getLocation().getX(),
                p.getLocation().getY() + 3, p.getLocation().getZ());

   for (int i = 0; i < particlesNucleus; i++) {

    // Each of the ten nucleus points is a random vector scaled by 0.5 × 0.4 = 0.2.
    Vector v = RandomUtils.getRandomVector().multiply(0.5 * radiusNucleus);

    loc.add(v);

    ParticleEffect.valueOf(particle).display(r/255F, g/255F, b/255F, 1, 0,loc, p);


    loc.subtract(v);
   }

   for (int i = 0; i < particlesOrbital; i++) {
    // Step rises once per outer pass, so one tick advances it by 5 and the angle by 5 × π/40 =
    // π/8; each pass draws one point on each orbital.
    double angle = step * angularVelocity;
    for (int j = 0; j < orbitals; j++) {
     // With 3 orbitals the tilts are 0, π/3 and 2π/3, spreading the 0.8-radius rings evenly around
     // the X axis.
     double xRotation = Math.PI / orbitals * j;

     Vector v = new Vector(Math.sin(angle), Math.cos(angle), 0).multiply(0.8);

     VectorUtils.rotateAroundAxisX(v, xRotation);
     VectorUtils.rotateAroundAxisY(v, rotation);

     loc.add(v);

     ParticleEffect.valueOf(particle).display(r/255F, g/255F, b/255F, 1,0, loc, p);

     loc.subtract(v);

    }
    step++;
   }


 }
}, 1, 1).getTaskId();

    Maths.effectTasks.put(p, taskId);
   } else {
    Maths.StopEffect(p);
  }
 }
 public static void LineColored(Player p , String particle, int r , int g , int b) {
  if (!Maths.effectTasks.containsKey(p)) {

  int taskId = Bukkit.getScheduler().runTaskTimer(funnyEffect, new Runnable() {

   public void run() {
    // Draws a single particle 0.3 above the player's feet each tick, with no shape or step state.
    Location loc = p.getLocation();
    loc.add(0, 0.3f, 0);

    ParticleEffect.valueOf(particle).display(r/255F, g/255F, b/255F, 1, 0, loc, p);

   }
  }, 1, 1).getTaskId();
  Maths.effectTasks.put(p,taskId);
 } else {
  Maths.StopEffect(p);
 }

 }
}
