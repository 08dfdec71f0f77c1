// Stand-in for Minecraft's WeatherData.
package net.minecraft.world.level.saveddata;

public class WeatherData {
    private int clearWeatherTime, rainTime;
    private boolean raining;

    public int getClearWeatherTime() {return clearWeatherTime;}
    public boolean isRaining() {return raining;}
    public int getRainTime() {return rainTime;}

    // The host sets all three, as /weather does.
    public void setWeather(int clearWeatherTime, boolean raining, int rainTime) {this.clearWeatherTime = clearWeatherTime; this.raining = raining; this.rainTime = rainTime;}
}
